/*
 * Ignores what a message contains: any message reloads the activity's start url, rebuilt through
 * UrlParse, into its web view. WebViewActivityForJS passes this handler to its
 * BrowserWebViewClient.
 */
package com.ralrazo.scenelib.activity.web;

import android.os.Handler;
import android.os.Message;

import com.nd.calendar.communication.http.UrlParse;

/**
 * 移除 act、sact 参数后重新加载当前 URL。
 */
class UrlReloadHandler extends Handler {
	final WebViewActivityForJS activity;
	UrlReloadHandler(WebViewActivityForJS activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		UrlParse parse = new UrlParse(this.activity.url);
		parse.optRemoveValue("act");
		parse.optRemoveValue("sact");

		this.activity.webView.loadUrl(parse.toString());
	}
}
