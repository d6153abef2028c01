/*
 * Binds the download service and continues the paused download for the URL; a null URL or a
 * still-null connection makes it do nothing.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;

class ThemeDownloadResumeTask implements Runnable {

	private final Context context;
	private final String url;

	ThemeDownloadResumeTask(Context context, String url) {
		this.context = context;
		this.url = url;
	}

	@Override
	public void run() {
		ThemeAppDownUtil.bindService(this.context);
		if (url != null && ThemeAppDownUtil.mConnection != null) {
			ThemeAppDownUtil.mConnection
					.continueDownload(url);
		}
	}
}
