/*
 * Reloads the activity's starting URL with its act and sact query parameters removed, whenever any
 * message arrives.
 */
package com.telmemex.assistant.mobile.market.web;

import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

class ReloadHandler extends Handler{
	final WebViewActivity activity;
	ReloadHandler(WebViewActivity activity){
		this.activity = activity;
	}
	@Override
    public void handleMessage(Message msg) {
		// Starts from activity.url, the URL the screen was opened with, not from the page
		// currently shown.
		RequestBuilder rb = new RequestBuilder(activity.url);
        rb.removeParam("act");
        rb.removeParam("sact");
        activity.webView.loadUrl(rb.toString());
    }
}
