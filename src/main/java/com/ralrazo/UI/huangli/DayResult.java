/*
 * Pairs a date with text, such as the title posted in message 102.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

class DayResult {
	DateInfo date;
	String text;

	final HuangliPresenter owner;

	DayResult(HuangliPresenter presenter) {

		this.owner = presenter;
	}
}
