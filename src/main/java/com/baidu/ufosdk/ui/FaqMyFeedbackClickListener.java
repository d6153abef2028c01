/*
 * A click posts message 3 to the screen's handler, which loads the my-feedback page for this
 * client into the web view.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

/** "My feedback": shows the feedback this client sent and the replies to it. */
class FaqMyFeedbackClickListener implements View.OnClickListener {
	private final FeedbackFaqActivity activity;

	FaqMyFeedbackClickListener(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.obtainMessage(3).sendToTarget();
	}
}
