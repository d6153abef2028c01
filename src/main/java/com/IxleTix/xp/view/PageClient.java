/*
 * Loads every link in the dialog's own WebView and stops the spinner when a page finishes.
 */
package com.IxleTix.xp.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the landing page's links in the dialog. */
class PageClient extends WebViewClient {
	private final WebDialog dialog;

	PageClient(WebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true after loading the URL here keeps the system from handing it to another
		// app, such as a browser.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		dialog.stopLoadingAnimation();
	}
}
