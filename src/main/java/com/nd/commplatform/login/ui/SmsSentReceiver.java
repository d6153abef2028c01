/*
 * Unregisters itself on the first broadcast with the sent-SMS action, so each message needs a new
 * registration; broadcasts with other actions are ignored and leave it registered.
 */
package com.nd.commplatform.login.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The payment page's SMS was sent (or not): one broadcast is handled, then the receiver goes;
 * a failed send is told to the user.
 */
final class SmsSentReceiver extends BroadcastReceiver {
	final NdFrameInnerContent page;

	SmsSentReceiver(NdFrameInnerContent page) {
		this.page = page;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!"com.android.sms.ndsns.MESSAGE_SENT".equals(intent.getAction())) {
			return;
		}
		context.unregisterReceiver(this);
		// The result code was set by the sender of the broadcast; anything but RESULT_OK shows the
		// long toast.
		if (getResultCode() != Activity.RESULT_OK) {
			Toast.makeText(context, context.getString(StringRes.lp), Toast.LENGTH_LONG).show();
		}
	}
}
