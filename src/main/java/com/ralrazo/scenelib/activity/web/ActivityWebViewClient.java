/*
 * Navigation client for CommonWebViewActivity that keeps the back, reload and forward buttons
 * matched to WebView history and routes every link itself. Links ending in .flv go to an external
 * video player. http and https links load in place, except .apk files, which go to
 * BrowserWebViewClient.downloadFile. Other schemes go to any app that can view them.
 */
package com.ralrazo.scenelib.activity.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivityWebViewClient extends WebViewClient {

	final CommonWebViewActivity activity;
	
	ActivityWebViewClient(CommonWebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Reload is enabled together with back, so both depend on there being history behind the
		// current page.
		if (activity.webView.canGoBack()) {
			this.activity.backButton.setEnabled(true);
			this.activity.reloadButton.setEnabled(true);
		} else {
			this.activity.backButton.setEnabled(false);
			this.activity.reloadButton.setEnabled(false);
		}
		if (this.activity.webView.canGoForward()) {
			this.activity.forwardButton.setEnabled(true);
		} else {
			this.activity.forwardButton.setEnabled(false);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		if (url.toLowerCase().endsWith(".flv")) {

			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), "video/*");
				this.activity.startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			Uri uri = Uri.parse(url);

			if (uri.getScheme().equals("http") || uri.getScheme().equals("https")) {
				if (url.toLowerCase().endsWith(".apk")) {
					BrowserWebViewClient.downloadFile(url, this.activity);
				} else {
					view.loadUrl(url);
					// Back is enabled right away, before the new page finishes, because the
					// current page will then be behind it.
					this.activity.backButton.setEnabled(true);
					this.activity.reloadButton.setEnabled(true);
				}
			} else {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					this.activity.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Because this always returns true, the WebView never follows a link on its own; pages
		// load only through the view.loadUrl call above.
		return true;
	}
}
