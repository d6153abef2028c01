/*
 * Runs a search for the suggestion at the clicked position, read from the matchKeywords list that
 * MatchKeywordsCallback filled.
 */
package com.telmemex.assistant.mobile.market.search;

import android.view.View;
import android.widget.AdapterView;

class MatchItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final MatchKeywordsCallback callback;
	
	MatchItemClickListener(MatchKeywordsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		String s = (String) callback.activity.matchKeywords.get(i);
		callback.activity.searchWithKeyword(s, 1);
	}
}
