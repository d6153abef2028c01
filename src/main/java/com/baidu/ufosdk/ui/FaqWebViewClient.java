/*
 * The web view callbacks of the FAQ screen switch the activity's loading view, web view and error
 * panel between states.
 */
package com.baidu.ufosdk.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows the loading view while the FAQ page loads and the error panel when it fails. */
class FaqWebViewClient extends WebViewClient {
	private final FeedbackFaqActivity activity;

	FaqWebViewClient(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// An error hides the page as well as the spinner and leaves the error panel up until
		// ReloadClickListener reverses these three views.
		activity.loadingView.setVisibility(View.GONE);
		activity.webView.setVisibility(View.GONE);
		activity.errorLayout.setVisibility(View.VISIBLE);
	}
}
