/*
 * Click listener holding the activity to start from: every click opens UIPopTipsManagerAty with
 * the flag set to false.
 */
package com.ralrazo.skincache;

import android.app.Activity;
import android.view.View;

import com.ralrazo.UI.tips.UIPopTipsManagerAty;

/**
 * "Show all" on the tips summary row: opens the tips manager with every tip.
 */
class DelayedInitTask implements View.OnClickListener {
	private final Activity activity;

	DelayedInitTask(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		UIPopTipsManagerAty.start(activity, false);
	}
}
