/*
 * Closes the detail page after an unknown-app failure and shows a toast saying so.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;

class FinishRunnable implements Runnable {
	final DetailLoadCallback callback;

	FinishRunnable(DetailLoadCallback detailLoadCallback) {
		callback = detailLoadCallback;
	}

	@Override
	public void run() {
		// Skips everything if the activity is already finishing, for example when the user left
		// during the one-second delay, so there is no second finish and no stray toast.
		if (!callback.activity.isFinishing()) {
			final Context context = callback.activity.context;
			callback.activity.finish();
			String msg = context
					.getString(R.string.market_detail_soft_unkown);
			ToastUtil2.show(context, msg);
		}
	}
}
