/*
 * Downloader that queues one fixed APK download with DownloadService into a fixed folder and file
 * name, then shows a short toast telling the user to follow progress in the notification bar.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;

/**
 * 下载桌面应用安装包
 **/
class DesktopAppDownloader implements Downloader{
	private final Context context;
	
	DesktopAppDownloader(Context context){
		this.context = context;
	}
	@Override
	public void download() {
		DowningTaskItem dti = new DowningTaskItem();
		dti.setSoftName("91桌面");
		dti.setDownloadDirPath("/91Calendar/soft");
		dti.setDownloadFileName("91桌面.apk");
		String apkUrl = "http://dl.example/soft/HomeV3_for_android130.apk";
		// Any space would become a plus sign before the URL is stored; this fixed URL has none, so
		// it passes through unchanged.
		dti.setSoftUrl(apkUrl.replace(" ", "+"));
		dti.setSoftUid(3006);
	    DownloadService.addDownTask(context, dti);
		Toast.makeText(context, "在通知栏下拉列表中，可查看下载进度", Toast.LENGTH_SHORT).show();
	}

}
