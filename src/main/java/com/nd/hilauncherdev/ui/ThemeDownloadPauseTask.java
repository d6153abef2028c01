/*
 * Binds the download service and pauses the download for the URL; a null URL or a still-null
 * connection makes it do nothing.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;

class ThemeDownloadPauseTask implements Runnable {

	private final Context context;
	private final String url;

	ThemeDownloadPauseTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		ThemeAppDownUtil.bindService(this.context);
		if (url != null && ThemeAppDownUtil.mConnection != null) {
			ThemeAppDownUtil.mConnection
					.pause(url);
		}
	}
}
