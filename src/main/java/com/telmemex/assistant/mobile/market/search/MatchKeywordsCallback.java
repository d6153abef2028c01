/*
 * Turns loaded suggestions into the match list. It copies them into a fresh list owned by the
 * activity, switches to view state 1, and binds a new adapter and click listener. A null result
 * leaves the current view unchanged.
 */
package com.telmemex.assistant.mobile.market.search;

import com.telmemex.assistant.mobile.market.R;

import java.util.ArrayList;
import java.util.List;

final class MatchKeywordsCallback implements KeywordsListener {
	
	final SearchActivity activity;

	MatchKeywordsCallback(SearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onKeywordsLoaded(List arraylist) {
		if (arraylist != null) {
			activity.matchKeywords = new ArrayList();
			activity.matchKeywords.addAll(arraylist);
			activity.setViewState(1);
			activity.keywordAdapter = new KeywordAdapter(activity.context,
					R.layout.market_search_keyword_match, activity.matchKeywords,
					activity.matchListView);
					activity.matchListView.setAdapter(activity.keywordAdapter);
			activity.matchListView.setOnItemClickListener(new MatchItemClickListener(this));
		}
	}
}
