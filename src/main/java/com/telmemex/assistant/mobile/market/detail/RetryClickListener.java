/*
 * Retry action from the loading view: it asks the activity to load the same URL again.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final DetailLoadCallback callback;
	private final String url;

	RetryClickListener(DetailLoadCallback detailLoadCallback, String urll) {
		callback = detailLoadCallback;
		url = urll;
	}

	@Override
	public void onClick(View view) {
		// loadData resets the loading view and sends a new request with a new callback.
		callback.activity.loadData(url);
	}
}
