/*
 * After each page load in WebViewActivityForJS, enables back and retry only when there is history
 * behind the page, and forward only when there is history ahead.
 */
package com.ralrazo.scenelib.activity.web;

import android.webkit.WebView;

class PageNavListener implements PageFinishListener {

	
	final WebViewActivityForJS activity;
	
	PageNavListener(WebViewActivityForJS activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view) {
		if (view.canGoBack()) {
			this.activity.backButton.setEnabled(true);
			this.activity.retryButton.setEnabled(true);
		} else {
			this.activity.backButton.setEnabled(false);
			this.activity.retryButton.setEnabled(false);
		}
		if (view.canGoForward()) {
			this.activity.forwardButton.setEnabled(true);
		} else {
			this.activity.forwardButton.setEnabled(false);
		}
	}

}
