/*
 * Script object for error pages: refresh queues a what-0 message carrying the stored URL to an
 * ErrorJsHandler, which handles it.
 */
package com.ralrazo.scenelib.activity.web;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

/**
 * 常规错误页面支持JS
 */
public class CommonErrorJavaScriptIFC implements JavaScriptIFC {
	String url = null;
	WebView webView = null;
	Handler handler = new ErrorJsHandler(this);
	public CommonErrorJavaScriptIFC(WebView webView_,String url_) {
		this.webView = webView_;
		this.url = url_;
	}
	/**
	 * 刷新接口
	 */
	public void refresh() {
		// The URL is fixed at construction, so refresh always targets the same page.
		Message msg = Message.obtain();
		msg.what = 0;
		msg.obj = url;
		handler.sendMessage(msg);
	}
}
