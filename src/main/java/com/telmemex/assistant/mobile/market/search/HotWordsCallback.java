/*
 * Receives the loaded hot keywords and stores them on SearchActivity, even when null. It lays them
 * out only when the list is non-null.
 */
package com.telmemex.assistant.mobile.market.search;

import java.util.List;

final class HotWordsCallback implements KeywordsListener {
	
	private final SearchActivity activity;

	HotWordsCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeywordsLoaded(List keywords) {
		activity.hotKeywords = keywords;
		if (activity.hotKeywords != null)
			activity.showHotWords();
	}
}
