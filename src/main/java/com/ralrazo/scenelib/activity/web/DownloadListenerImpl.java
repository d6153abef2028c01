/*
 * Sends every download that starts in WebViewActivityForJS's WebView to
 * BrowserWebViewClient.downloadFile, using the activity as context.
 */
package com.ralrazo.scenelib.activity.web;

import android.webkit.DownloadListener;

class DownloadListenerImpl implements DownloadListener {
	final WebViewActivityForJS activity;
	DownloadListenerImpl(WebViewActivityForJS activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		BrowserWebViewClient.downloadFile(url, this.activity);
	}
}
