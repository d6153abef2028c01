/*
 * Routes clicks from the search button, the clear button and the input box. Clearing focus before
 * a search keeps the focus listener's scheduleSearch from posting a lookup. Clearing the text lets
 * the text watcher hide the clear button and return to the hot-word panel.
 */
package com.telmemex.assistant.mobile.market.search;

import android.view.View;

import com.telmemex.assistant.mobile.market.R;

class SearchClickListener implements android.view.View.OnClickListener {
	
	private final SearchActivity activity;

	SearchClickListener(SearchActivity searchactivity) {
		super();
		this.activity = searchactivity;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.market_search) {
			String s = activity.searchInput.getText().toString();
			activity.searchInput.clearFocus();
			activity.searchKeyword(s);
		} else if (id == R.id.market_clean) {
			activity.searchInput.setText("");
			activity.searchInput.requestFocus();
		} else if(id == R.id.market_auto_search) {
			activity.scheduleSearch();
		}
	}
}
