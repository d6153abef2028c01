/*
 * Finishes WebViewActivityForJS on any broadcast it receives. The activity registers it only
 * between onResume and onPause.
 */
package com.ralrazo.scenelib.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 当收到 Closing Intent 时关闭界面的接收器。
 */
class FinishReceiver extends BroadcastReceiver {
	final WebViewActivityForJS activity;
	FinishReceiver(WebViewActivityForJS activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.activity.finish();
	}
}
