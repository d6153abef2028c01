/*
 * Sends every download that starts in CommonWebViewActivity's WebView to
 * BrowserWebViewClient.downloadFile, passing only the URL.
 */
package com.ralrazo.scenelib.activity.web;

import android.webkit.DownloadListener;

class ActivityDownloadListener implements DownloadListener {
	final CommonWebViewActivity activity;
	
	ActivityDownloadListener(CommonWebViewActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		BrowserWebViewClient.downloadFile(url, this.activity);
	}
}
