/*
 * Handler that treats every message the same way, whatever its contents, and rebuilds the detail
 * page's buttons through initButtons.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.os.Handler;
import android.os.Message;

class DetailHandler extends Handler {
	final DetailActivity activity;

	DetailHandler(DetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.initButtons();
	}
}
