/*
 * Runs on the main looper, so messages posted from any thread can change views.
 */
package com.baidu.ufosdk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/** Main-thread handler of the annotation screen: 1 = sending, 2 = sent (close the screen). */
class FeedbackDrawHandler extends Handler {
	private final FeedbackDrawActivity activity;

	FeedbackDrawHandler(FeedbackDrawActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored; message 2 hides the sending view before it finishes the
		// activity.
		if (msg.what == 1) {
			activity.sendingView.setVisibility(View.VISIBLE);
		} else if (msg.what == 2) {
			activity.sendingView.setVisibility(View.GONE);
			activity.finish();
		}
	}
}
