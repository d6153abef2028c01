/*
 * Reacts only to progress reports, stopping the spinner at 100.
 */
package com.IxleTix.xp.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Hides the landing page's spinner once the page has loaded. */
class ChromeClient extends WebChromeClient {
	private final WebDialog dialog;

	ChromeClient(WebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// PageClient.onPageFinished stops it too, so stopLoadingAnimation must cope with being
		// called twice for one page.
		if (progress >= 100) {
			dialog.stopLoadingAnimation();
		}
	}
}
