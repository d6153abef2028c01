/*
 * A click listener that finishes the FeedbackDrawActivity it was made with, closing that screen.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	private final FeedbackDrawActivity activity;

	BackClickListener(FeedbackDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
