/*
 * Copies the WebView's load progress, from 0 to 100, into the progress bar of the page it was
 * built for. A page without a bar gets no updates.
 */
package com.nd.commplatform.login.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A payment page's load progress moves its progress bar.
 */
final class PaymentWebChromeClient extends WebChromeClient {
	private final ProgressBar progressBar;

	PaymentWebChromeClient(PaymentWebContent page) {
		this.progressBar = page.progressBar;
	}

	PaymentWebChromeClient(WebPayView page) {
		this.progressBar = page.progressBar;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (progressBar != null) {
			progressBar.setProgress(newProgress);
		}
	}
}
