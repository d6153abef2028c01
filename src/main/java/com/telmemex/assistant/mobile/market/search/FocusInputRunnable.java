/*
 * Gives the search box focus when run; SearchActivity posts it to its handler during onCreate.
 */
package com.telmemex.assistant.mobile.market.search;

class FocusInputRunnable implements Runnable {
	
	private final SearchActivity activity;
	
	FocusInputRunnable(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.searchInput.requestFocus();
	}
}
