/*
 * Tied to one local list page; onReceive runs on the main thread and calls that page's
 * loadDownloadList.
 */
package com.nd.hilauncherdev.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the local theme list when a download finishes (state 3) or is cancelled (state 2).
 */
class LocalDownloadProgressReceiver extends BroadcastReceiver {

	final ThemeShopV6LocalList list;

	LocalDownloadProgressReceiver(ThemeShopV6LocalList list) {
		this.list = list;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra defaults to 6, which matches neither state, so such broadcasts are
		// ignored.
		int state = intent.getIntExtra("state", 6);
		if ((state == 3 || state == 2) && list.mDownloadService != null) {
			list.loadDownloadList();
		}
	}
}
