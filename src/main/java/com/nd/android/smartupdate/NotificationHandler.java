/*
 * Mirrors download messages into a progress notification, gated per instance by one of the
 * SwitchState flags. The same Notification object is edited in place and reposted under
 * notificationId, so each update replaces the previous one. Message code 0 is progress with an
 * Integer percentage in obj, 1 cancels, and 2 shows failure.
 */
package com.nd.android.smartupdate;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Message;

class NotificationHandler extends Handler {

    private final int kind;
    private final Notification notification;
    private final int textViewId;
    private final String title;
    private final int progressBarId;
    private final NotificationManager notificationManager;
    private final int notificationId;

    NotificationHandler(int kind, Notification notification, int textViewId,
            String title, int progressBarId,
            NotificationManager notificationManager, int notificationId) {
        this.kind = kind;
        this.notification = notification;
        this.textViewId = textViewId;
        this.title = title;
        this.progressBarId = progressBarId;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public void handleMessage(Message msg) {

        boolean enabled = false;
        // kind chooses the flag: NOTIFY_DOWNLOAD reads getFlagOne and NOTIFY_INSTALL reads
        // getFlagTwo. Any other kind leaves enabled false, and every message is dropped.
        if (kind == UpdateHelper.NOTIFY_DOWNLOAD) {
            enabled = SwitchState.getFlagOne();
        } else if (kind == UpdateHelper.NOTIFY_INSTALL) {
            enabled = SwitchState.getFlagTwo();
        }

        if (enabled) {
            switch (msg.what) {
                case 0: //下载进度
                    int progress = (Integer) msg.obj;

                    // The text is the title followed directly by the number, so title "X" and 42
                    // give "X42%"; the bar uses a fixed maximum of 100.
                    notification.contentView.setTextViewText(textViewId, title
                            + progress + "%");
                    notification.contentView.setProgressBar(progressBarId, 100,
                            progress, false);
                    notificationManager.notify(notificationId, notification);

                    // At 100 the notification is posted and then cancelled at once, so it
                    // disappears when the download completes.
                    if (progress == 100) {
                        notificationManager.cancel(notificationId);
                    }
                    break;

                case 2: //下载失败
                    notification.contentView.setTextViewText(textViewId, title
                            + "失败");
                    notification.contentView.setProgressBar(progressBarId, 100,
                            0, false);
                    notificationManager.notify(notificationId, notification);
                    break;

                case 1: //取消通知
                    notificationManager.cancel(notificationId);
                    break;
            }
        }
    }
}
