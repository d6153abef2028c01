/*
 * Shows an UpdateTask's download in a status bar notification, driven by handler messages: arg1 is
 * the state (1 progress, -1 stop, 2 finished) and arg2 is the percent. Any other arg1 does
 * nothing. On finish it arms a broadcast that carries the notification id, session id, start id
 * and file path.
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

final class UpdateProgressHandler extends Handler {
	final UpdateTask owner;

	UpdateProgressHandler(UpdateTask task, Looper looper) {
		super(looper);
		owner = task;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		final NotificationManager nm = owner.notificationManager;
		int what = message.arg1;
		if (what == 1) {
			// Derived from the percent; for example, a total of 5000 at 40 gives 2000 bytes.
			owner.downloadedBytes = owner.totalBytes * message.arg2 / 100L;
			owner.showProgress(owner.uiContext);
			owner.remoteViews.setProgressBar(IdRes.updateProgressBar, 100, message.arg2, false);
			owner.refreshNotification();
			// If the network client has no connection for the session id, the notification is
			// cancelled instead of posted.
			if (NetworkClient.getInstance().getConnection(owner.sessionId) == null) {
				nm.cancel(owner.notificationId);
			} else {
				nm.notify(owner.notificationId, owner.notification);
			}
		} else if (what == -1) {
			nm.cancel(owner.notificationId);
			Log.d("ND2VersionUpdateAct", "stop service");
			// stopListener is optional and is only told on state -1.
			if (owner.stopListener != null) {
				owner.stopListener.onStop();
			}
		} else if (what == 2) {
			final String versionName = owner.versionName;
			final String title = owner.uiContext.getString(
					StringRes.updateDownloadFinished, versionName != null ? versionName
							: "");

			owner.remoteViews.setTextViewText(IdRes.updateTitle, title);
			owner.remoteViews.setProgressBar(IdRes.updateProgressBar, 100, 100,
					false);
			owner.remoteViews.setViewVisibility(IdRes.updateProgressInfo, View.GONE);
			owner.refreshNotification();
			owner.completeIntent.putExtra("nd2snsNotifyId",
					owner.notificationId);
			owner.completeIntent.putExtra("nd2snsSessionid",
					owner.sessionId);
			owner.completeIntent.putExtra("nd2downfinishFlag", true);
			owner.completeIntent.putExtra("nd2startId", owner.startId);
			owner.completeIntent.putExtra("nd2appFilePath",
					owner.filePath);
			// The notification id doubles as the request code, and FLAG_UPDATE_CURRENT replaces
			// the extras of a matching pending intent.
			owner.notification.contentIntent = PendingIntent.getBroadcast(
					owner.uiContext, owner.notificationId,
					owner.completeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			owner.notification.icon = android.R.drawable.stat_sys_download_done;
			// This replaces any earlier flags, so tapping the finished notification dismisses it.
			owner.notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(owner.notificationId, owner.notification);
		}
	}
}
