/*
 * Handles messages from page scripts. Message 0 passes msg.obj as a URL to the script callback's
 * handleUrl, and message 1 loads it directly into the web view.
 */
package com.ralrazo.scenelib.activity.web;

import android.os.Handler;
import android.os.Message;

/**
 * 处理 Javascript 消息的 Handler。
 */
class ScriptMessageHandler extends Handler {

	final BaseJavaScript script;

	ScriptMessageHandler(BaseJavaScript script) {
		this.script = script;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			this.script.callback.handleUrl(script.webView, msg.obj.toString());
			break;
		case 1:
			script.webView.loadUrl(msg.obj.toString());
			break;
		}
	}
}
