package com.ralrazo.UI.huangli;

import java.util.ArrayList;

/**
 * List paired with its load result.
 */
class ListResult {
	LoadResult result;

	ArrayList list;

	final HuangliPresenter owner;

	ListResult(HuangliPresenter presenter) {

		this.owner = presenter;
	}
}
