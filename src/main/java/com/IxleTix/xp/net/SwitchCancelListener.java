/*
 * Bound to the main looper, so handleMessage runs on the UI thread whatever thread sent the
 * message.
 */
package com.IxleTix.xp.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/** Hands a DataLoader's result to its callback on the main thread. */
class SwitchCancelListener extends Handler {
	private final DataLoader loader;

	SwitchCancelListener(DataLoader loader) {
		super(Looper.getMainLooper());
		this.loader = loader;
	}

	@Override
	public void handleMessage(Message msg) {
		List list = (List) msg.obj;
		// Cleared before the callback so that the callback may start the next load. A null or
		// empty list arrives as code 0.
		loader.config.loadingMore = false;
		if (loader.callback != null) {
			loader.callback.onDataLoaded(list == null || list.isEmpty() ? 0 : 1, list);
		}
	}
}
