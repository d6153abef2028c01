/*
 * Undoes what FaqWebViewClient.onReceivedError set: the panel is hidden, the web view and loading
 * view are shown, and then requestData starts the load again.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

/** "Reload" on the error panel: shows the web page again and requests it anew. */
class ReloadClickListener implements View.OnClickListener {
	private final FeedbackFaqActivity activity;

	ReloadClickListener(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.errorLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.VISIBLE);
		// The spinner shows at once rather than waiting for onPageStarted.
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.requestData();
	}
}
