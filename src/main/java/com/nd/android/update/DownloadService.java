package com.nd.android.update;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Downloads the files the app queues with addDownTask, each through DownloadModule with its
 * notification; a finished file's notification opens it (an APK is offered for install).
 */
public class DownloadService extends Service {

	static final String EXTRA_TASK = "downTask";

	public static void addDownTask(Context context, DowningTaskItem item) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(EXTRA_TASK, item);
		context.startService(intent);
	}

	/** An intent that opens the file with the app for its type. */
	static PendingIntent openFileIntent(Context context, File file) {
		String name = file.getName();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = "apk".equals(ext) ? "application/vnd.android.package-archive"
				: MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent open = new Intent(Intent.ACTION_VIEW);
		open.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		DowningTaskItem item = intent == null ? null : (DowningTaskItem) intent.getSerializableExtra(EXTRA_TASK);
		if (item != null && item.getSoftUrl() != null) {
			DownloadModule module = new DownloadModule(getApplicationContext());
			module.setSoftName(item.getSoftName());
			module.setSoftUrl(item.getSoftUrl());
			module.setDownloadDirPath(item.getDownloadDirPath());
			module.setDownloadFileName(item.getDownloadFileName());
			module.setSoftUid(item.getSoftUid());
			module.setDownloadIco(android.R.drawable.stat_sys_download);
			module.Start();
		}
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
