/*
 * Calls scheduleSearch on every focus change; losing focus posts nothing, because scheduleSearch
 * requires focus.
 */
package com.telmemex.assistant.mobile.market.search;

import android.view.View;

class SearchFocusListener implements android.view.View.OnFocusChangeListener {

	private final SearchActivity activity;
	
	SearchFocusListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.scheduleSearch();
	}
}
