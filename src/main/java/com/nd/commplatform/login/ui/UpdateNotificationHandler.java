/*
 * Shows an UpdateInstallTask's download in a status bar notification, driven by handler messages
 * in which arg1 picks the state and arg2 is the percent; any other arg1 does nothing. It reads and
 * changes the notification, remote views and completion intent held by the task.
 */
package com.nd.commplatform.login.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

/**
 * Same states as UpdateProgressHandler, but the session is the task id and the file path is the
 * task's local path.
 */
final class UpdateNotificationHandler extends Handler {
	final UpdateInstallTask owner;

	UpdateNotificationHandler(UpdateInstallTask task, Looper looper) {
		super(looper);
		owner = task;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		final NotificationManager nm = owner.notificationManager;
		int what = message.arg1;
		if (what == 1) {
			// Bytes done are derived from the percent before the view is redrawn; for example, a
			// total of 5000 at 40 gives 2000.
			owner.progressBytes = owner.totalBytes * message.arg2 / 100;
			owner.showProgress(owner.uiContext);
			owner.remoteViews.setProgressBar(IdRes.updateProgressBar, 100, message.arg2, false);
			owner.refreshNotification();
			// With no open connection for the task id, the notification is removed instead of
			// reposted.
			if (NetworkClient.getInstance().getConnection(owner.taskId) == null) {
				nm.cancel(owner.notificationId);
			} else {
				nm.notify(owner.notificationId, owner.notification);
			}
		} else if (what == -1) {
			// Stop only removes the notification; unlike UpdateProgressHandler, no stop listener
			// is told.
			nm.cancel(owner.notificationId);
			Log.d("ND2VersionUpdateAct", "stop service");
		} else if (what == 2) {
			final String versionName = owner.versionName;
			final String title = owner.uiContext.getString(StringRes.updateDownloadFinished, versionName != null ? versionName : "");

			owner.remoteViews.setTextViewText(IdRes.updateTitle, title);
			owner.remoteViews.setProgressBar(IdRes.updateProgressBar, 100, 100, false);
			owner.remoteViews.setViewVisibility(IdRes.updateProgressInfo, View.GONE);
			owner.refreshNotification();
			owner.completeIntent.putExtra("nd2snsNotifyId", owner.notificationId);
			owner.completeIntent.putExtra("nd2snsSessionid", owner.taskId);
			owner.completeIntent.putExtra("nd2downfinishFlag", true);
			owner.completeIntent.putExtra("nd2startId", owner.startId);
			// The file path for the completion broadcast is the file the task downloaded into.
			owner.completeIntent.putExtra("nd2appFilePath", owner.localPath);
			// The notification id doubles as the request code, and FLAG_UPDATE_CURRENT makes a
			// later broadcast for the same id carry the new extras.
			owner.notification.contentIntent = PendingIntent.getBroadcast(owner.uiContext, owner.notificationId, owner.completeIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			owner.notification.icon = android.R.drawable.stat_sys_download_done;
			// This assignment replaces any earlier flags; auto cancel removes the notification
			// when it is tapped.
			owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(owner.notificationId, owner.notification);
		}
	}
}
