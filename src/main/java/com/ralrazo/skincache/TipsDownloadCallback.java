/*
 * When download is called, builds a DowningTaskItem from the AdInfo, hands it to DownloadService
 * and shows a toast saying where to watch progress.
 */
package com.ralrazo.skincache;

import android.app.Activity;
import android.widget.Toast;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.UI.Downloader;
import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;

/**
 * Confirmed download of a tips card's app: queues its package with the download service.
 */
class TipsDownloadCallback implements Downloader {
	private final TipsClickListener listener;
	private final AdInfo adInfo;
	private final Activity activity;

	TipsDownloadCallback(TipsClickListener listener, AdInfo adInfo, Activity activity) {
		this.listener = listener;
		this.adInfo = adInfo;
		this.activity = activity;
	}

	public void download() {
		DowningTaskItem task = new DowningTaskItem();
		task.setSoftName(adInfo.adName);
		task.setDownloadDirPath("/91Calendar/soft");
		// The file name is the ad name plus .apk; for example, adName Foo is saved as Foo.apk in
		// the soft folder.
		task.setDownloadFileName(adInfo.adName + ".apk");
		// Spaces in the URL become +, so a path ending in a b.apk is requested as a+b.apk.
		task.setSoftUrl(adInfo.adUrl.replace(" ", "+"));
		// The ad id serves as the task's uid.
		task.setSoftUid(adInfo.adId);
		DownloadService.addDownTask(activity, task);
		Toast.makeText(activity, "在通知栏下拉列表中，可查看下载进度", Toast.LENGTH_SHORT).show();
	}
}
