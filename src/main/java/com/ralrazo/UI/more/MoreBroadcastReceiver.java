/*
 * Broadcast receiver built with the more activity, which it keeps; on each broadcast it reads the
 * intent's action string.
 */
package com.ralrazo.UI.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更多页信息广播。<br>
 * 方便接收消息。
 */
class MoreBroadcastReceiver extends BroadcastReceiver {

	/**
	 * 构造函数。
	 */
	MoreBroadcastReceiver(UIMoreAty activity) {
		this.activity = activity;
	}

	final UIMoreAty activity;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		action.equals("com.ralrazo.action.MORE");
	}
}
