/*
 * Handles a download request from a WebView by logging its MIME type under the tag GameWebView. It
 * then hands the URL to the system as a VIEW intent, started from the web view's context, instead
 * of downloading it inside the view.
 */
package com.nd.commplatform.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebView;

final class WebDownloadListener implements DownloadListener {
	final WebLoginController owner;
	final WebView view;
	
	WebDownloadListener(WebLoginController owner, WebView view) {
		this.owner = owner;
		this.view = view;
		return;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimeType, long contentLength) {
		Intent intent;
		Uri uri;
		
		Log.d("GameWebView", mimeType);
		uri = Uri.parse(url);
		intent = new Intent("android.intent.action.VIEW", uri);
		view.getContext().startActivity(intent);
		return;
	}

}
