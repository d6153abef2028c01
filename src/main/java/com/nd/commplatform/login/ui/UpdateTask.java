/*
 * Runs a smart update in two downloads, each tracked by sessionId: start launches the file list,
 * handleManifestDone releases it and launches the patch, and dispatchDone reports completion.
 * Progress travels as messages to a main-thread handler that refreshes the notification views, so
 * callers on any thread can report it.
 */
package com.nd.commplatform.login.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

import com.nd.commplatform.entry.NdSmartUpdateInfo;

import java.io.File;

/**
 * The smart update: downloads the file list (ManifestDownloadTask), then the incremental patch
 * (PatchDownloadTask) into the cache directory, and shows the overall progress in a notification
 * through UpdateProgressHandler. Once the patch is in, tapping the notification sends
 * completeIntent with the patch path.
 */
class UpdateTask {

	/** Hears that the update stopped before it was done. */
	interface StopListener {
		void onStop();
	}

	final Context appContext;
	final Context uiContext;
	final NdSmartUpdateInfo versionInfo;
	final File cacheDir;
	final int versionCode;
	final String versionName;
	final int startId;
	final Intent completeIntent;
	final int notificationId;
	final NotificationManager notificationManager;
	final Notification notification;
	final RemoteViews remoteViews;
	final long totalBytes;
	long downloadedBytes;
	/** Id of the running download. */
	int sessionId;
	/** The patch file, known once the patch download has started. */
	String filePath;
	/**
	 * Stays null unless a caller assigns it.
	 */
	StopListener stopListener;
	private final Handler handler;

	UpdateTask(Context context, NdSmartUpdateInfo info, String versionName, int versionCode, int startId,
			Intent completeIntent) {
		uiContext = context;
		appContext = context.getApplicationContext();
		versionInfo = info;
		cacheDir = appContext.getCacheDir();
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.startId = startId;
		this.completeIntent = completeIntent;
		// The overall size shown after the slash in the progress text; downloadedBytes is counted
		// against it.
		totalBytes = info.getUpdateSize();
		// The version code is the notification id, so two tasks for the same version share one
		// notification.
		notificationId = versionCode;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		remoteViews = new RemoteViews(context.getPackageName(), LayoutRes.ndVersionUpdate);
		remoteViews.setTextViewText(IdRes.updateTitle, versionName);
		notification = new Notification(android.R.drawable.stat_sys_download, versionName, System.currentTimeMillis());
		handler = new UpdateProgressHandler(this, Looper.getMainLooper());
	}

	/** Starts with the file list; the patch follows when it is in. */
	int start() {
		sessionId = new ManifestDownloadTask(this).startDownload();
		return sessionId;
	}

	/** Sends a state (1 progress, -1 stopped, 2 finished) and the overall percent to the handler. */
	static void updateProgress(UpdateTask task, int state, int percent) {
		// The message's what is always 0; arg1 carries the state and arg2 the percent.
		task.handler.sendMessage(task.handler.obtainMessage(0, state, percent));
	}

	/** The file list is in: its request is released and the patch download begins. */
	static void handleManifestDone(UpdateTask task, int requestId, EmptyResultListener listeners) {
		NetworkClient.getInstance().release(requestId);
		PatchDownloadTask patch = new PatchDownloadTask(task);
		// filePath is set before the patch request is sent, so it is known as soon as that
		// download runs.
		task.filePath = patch.localPath;
		// sessionId now names the patch download, replacing the file-list id.
		task.sessionId = patch.startDownload();
	}

	/** The patch is in: its listeners are dropped and the notification shows the update finished. */
	void dispatchDone(int requestId, EmptyResultListener listeners) {
		NetworkClient.getInstance().registerListener(requestId, null);
		updateProgress(this, 2, 100);
	}

	/**
	 * Shows downloaded over total bytes as the two sizes formatted by StringChecker.formatSize,
	 * joined by a slash.
	 */
	void showProgress(Context context) {
		remoteViews.setTextViewText(IdRes.updateProgressInfo,
				StringChecker.formatSize(downloadedBytes) + "/" + StringChecker.formatSize(totalBytes));
	}

	void refreshNotification() {
		notification.contentView = remoteViews;
	}
}
