package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

/**
 * Day cells around a date; fromInit is true only when details were loaded directly.
 */
class LoadResult {
	boolean fromInit = false;

	DayInfo[] days;

	int centerIndex;

	DateInfo date;

	final HuangliPresenter owner;

	LoadResult(HuangliPresenter presenter) {

		this.owner = presenter;
	}
}
