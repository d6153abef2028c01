/*
 * Back button of the FAQ screen: a click finishes the FeedbackFaqActivity it was built with.
 */
package com.baidu.ufosdk.ui;

import android.view.View;

class FaqBackClickListener implements View.OnClickListener {
	private final FeedbackFaqActivity activity;

	FaqBackClickListener(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
