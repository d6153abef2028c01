/*
 * Receives the decision from InstallCheckTask. What 0 binds the update service for the package,
 * what 1 opens the download page, and other codes are ignored. Messages are handled on the Looper
 * of the thread that created this handler.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class UpdateMessageHandler extends Handler {
	
	private final Context context;
	private final String packageName;
	private final IUpdateCallback callback;
	
	UpdateMessageHandler(Context context, String packageName, IUpdateCallback callback) {
		this.context = context;
		this.packageName = packageName;
		this.callback = callback;
	}

	@Override
	public void handleMessage(Message msg) {
		final int what = msg.what;
		if (what == 0) {
			UpdateHelper.bindUpdateService(context, packageName, callback);
		} else if (what == 1) {
			UpdateHelper.openDownloadPage(context, packageName);
		}
	}
}
