/*
 * Binds the download service and queues the given download info, then downloads the image at url
 * to savePath through HiLauncherThemeGlobal, all on the thread that runs this task.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;

import com.nd.hilauncherdev.util.HiLauncherThemeGlobal;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class ThemeDownloadStartTask implements Runnable {

	private final Context context;
	private final String url;
	private final String savePath;
	private final BaseDownloadInfo info;

	ThemeDownloadStartTask(Context context, BaseDownloadInfo baseinfo, String url,
			String savePath) {
		this.context = context;
		this.info = baseinfo;
		this.url = url;
		this.savePath = savePath;
	}

	@Override
	public void run() {
		ThemeAppDownUtil.bindService(this.context);
		ThemeAppDownUtil.addDownloadTask(info);
		HiLauncherThemeGlobal.downloadImageByURL(this.url, this.savePath);

	}
}
