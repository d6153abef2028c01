/*
 * Loads the URL carried by message 0 into the host's web view, and ignores other message codes and
 * a null obj.
 */
package com.ralrazo.scenelib.activity.web;

import android.os.Handler;
import android.os.Message;

/**
 * 处理 Javascript 的 Handler。
 */
class ErrorJsHandler extends Handler {
	final CommonErrorJavaScriptIFC host;
	
	ErrorJsHandler(CommonErrorJavaScriptIFC host) {
		this.host = host;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			if (null != msg.obj) {
				host.webView.loadUrl(msg.obj.toString());
			}
			break;
		}
	}
}
