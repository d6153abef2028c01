/*
 * Pairs an untyped list with the date it belongs to, for the owning presenter.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;

class DataHolder {
	ArrayList list;

	DateInfo date;

	final HuangliPresenter owner;

	DataHolder(HuangliPresenter presenter) {

		this.owner = presenter;
	}
}
