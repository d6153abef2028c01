package com.nd.commplatform.login.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import java.io.File;

/**
 * Downloads the new version's whole package into the cache directory and shows its progress in a
 * notification through UpdateNotificationHandler. Once the package is in, tapping the
 * notification sends completeIntent with the file path.
 */
class UpdateInstallTask {
	final Context uiContext;
	final String url;
	final String versionName;
	final int startId;
	final Intent completeIntent;
	final int notificationId;
	final NotificationManager notificationManager;
	final Notification notification;
	final RemoteViews remoteViews;
	final long totalBytes;
	long progressBytes;
	int taskId;
	final String localPath;
	private final Handler handler;

	UpdateInstallTask(Context context, String url, String versionName, long totalBytes, int startId,
			Intent completeIntent) {
		uiContext = context;
		this.url = url;
		this.versionName = versionName;
		this.totalBytes = totalBytes;
		this.startId = startId;
		this.completeIntent = completeIntent;
		localPath = new File(context.getCacheDir(), context.getPackageName() + "_" + versionName + ".apk")
				.getAbsolutePath();
		notificationId = localPath.hashCode();
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		remoteViews = new RemoteViews(context.getPackageName(), LayoutRes.ndVersionUpdate);
		remoteViews.setTextViewText(IdRes.updateTitle, versionName);
		notification = new Notification(android.R.drawable.stat_sys_download, versionName, System.currentTimeMillis());
		handler = new UpdateNotificationHandler(this, Looper.getMainLooper());
	}

	int start() {
		EmptyResultListener listeners = new EmptyResultListener();
		listeners.add(new UpdateDoneListener(this));
		listeners.add(new UpdateFailListener(this));
		listeners.add(new UpdateErrorListener(this));
		listeners.add(new UpdateProgressListener(this));
		taskId = NetworkClient.getInstance().sendFlaggedRequest(url, localPath, false, null, listeners,
				uiContext.getApplicationContext());
		updateState(1, 0);
		return taskId;
	}

	/** Sends a state (1 progress, -1 stopped, 2 finished) and the percent to the handler. */
	void updateState(int state, int percent) {
		handler.sendMessage(handler.obtainMessage(0, state, percent));
	}

	/** The package is in: the task's listeners are dropped. */
	static void notifyDone(UpdateInstallTask task, int requestId) {
		NetworkClient.getInstance().registerListener(requestId, null);
	}

	void showProgress(Context context) {
		remoteViews.setTextViewText(IdRes.updateProgressInfo,
				StringChecker.formatSize(progressBytes) + "/" + StringChecker.formatSize(totalBytes));
	}

	void refreshNotification() {
		notification.contentView = remoteViews;
	}
}
