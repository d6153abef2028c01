/*
 * Treats key code 66, the Enter key, as a click on the search button and consumes it; all other
 * keys pass through.
 */
package com.telmemex.assistant.mobile.market.search;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements android.view.View.OnKeyListener {
	final SearchActivity activity;
	SearchKeyListener(SearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onKey(View view, int i, KeyEvent keyevent) {
		boolean flag;
		if (i == 66) {
			activity.searchButton.performClick();
			flag = true;
		} else {
			flag = false;
		}
		return flag;
	}
}
