package com.nd.android.update;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;

/**
 * Shows the end of an asynchronous download (DownloadModule.Start) in its notification.
 */
class DownloadHandler extends Handler {

	final DownloadModule module;

	DownloadHandler(DownloadModule module) {
		this.module = module;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case DownloadModule.DOWNLOAD_COMPLETE:
			module.CompleteDownload(true, (PendingIntent) msg.obj);
			break;
		case DownloadModule.DOWNLOAD_FAIL:
			module.CompleteDownload(false, null);
			break;
		}
	}
}
