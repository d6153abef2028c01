/*
 * Keeps navigation inside the WebView and turns the page's back-to-client command into closing the
 * content. It also shows the progress bar from page start to page finish. Each constructor only
 * takes the progressBar of its page type, so one client class serves all three pages.
 */
package com.nd.commplatform.login.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The platform's web pages (recharge, payment, notices): links stay in the page, the page's
 * "back to client" command closes it, and the progress bar shows while a page loads.
 */
final class PayWebViewClient extends WebViewClient {
	private final ProgressBar progressBar;

	PayWebViewClient(WebPayView page) {
		this.progressBar = page.progressBar;
	}

	PayWebViewClient(PaymentWebContent page) {
		this.progressBar = page.progressBar;
	}

	PayWebViewClient(WebViewContent page) {
		this.progressBar = page.progressBar;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A URL starting with CommandConstants.prefix followed by "BackToClient" is a command, not
		// a page. It goes back through ContentManager and is never loaded.
		if (url.startsWith(CommandConstants.prefix + "BackToClient")) {
			ContentManager.goBack(null);
			return true;
		}
		// Loading the URL here and returning true keeps every other link in this view rather than
		// handing it to another app.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// A page built without a progress bar leaves the field null, so both page callbacks check
		// for it.
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
