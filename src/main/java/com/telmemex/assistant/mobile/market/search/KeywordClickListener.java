/*
 * Copies a clicked hot-keyword chip's text into the search box and searches it at once. Removing
 * the what-0 messages cancels the suggestion lookup that the text change may have scheduled.
 */
package com.telmemex.assistant.mobile.market.search;

import android.view.View;
import android.widget.TextView;

class KeywordClickListener implements android.view.View.OnClickListener {
	
	private final SearchActivity activity;
	private final TextView keywordView;
	
	KeywordClickListener(SearchActivity activity, TextView keywordView) {
		this.activity = activity;
		this.keywordView = keywordView;
	}
	
	@Override
	public void onClick(View view) {
		activity.searchInput.setText(keywordView.getText().toString());
		activity.handler.removeMessages(0);
		activity.searchKeyword(keywordView.getText().toString());
	}
}
