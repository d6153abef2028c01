/*
 * Binds ThemeAppDownUtil's download service, cancels the download for a URL, and broadcasts state
 * 2 with that download's info only when cancel reports success.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;

import com.nd.hilauncherdev.httplib.AbstractDownloadWorker;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class ThemeDownloadCancelTask implements Runnable {

	private final Context context;
	private final String url;

	ThemeDownloadCancelTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		ThemeAppDownUtil.bindService(this.context);
		// Nothing happens when the URL is null or the connection is still unset after bindService.
		if (url != null && ThemeAppDownUtil.mConnection != null) {
			BaseDownloadInfo info = ThemeAppDownUtil.getThemePath(this.context,
					this.url);
			if (ThemeAppDownUtil.mConnection.cancel(url))
				AbstractDownloadWorker.sendStateBroadcast(context, info,
						2);
		}
	}
}
