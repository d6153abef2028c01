/*
 * Builds and posts one shared status notification for the download queue, always under the id
 * R.string.market_app_name, so each new post takes the place of the last. notifyStatus maps a
 * status code to a start, stop, finish or installed message, or cancels when the queue is empty.
 * Each message helper goes through showNotification, which builds a title from the queued task
 * names and a body from queue counts. postNotification then builds the Notification, whose tap
 * opens DownloadActivity. The static disabled flag stops posting only; the cancel paths ignore it.
 */
package com.telmemex.assistant.mobile.market.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.manage.download.DownloadActivity;

import java.io.File;
import java.util.List;

public class DownloadNotifier2 {
    /**
     * When true, postNotification returns before building anything, but cancelDownloadNotify and
     * cancelIfIdle still cancel.
     */
    public static boolean disabled = false;

    /**
     * Builds the title from the live task list: with tasks A, B and C it gives "A,B...", and two
     * tasks also get the trailing "..."; with one task it gives that task's name, and with none
     * the caller's name.
     */
    private static String describeTasks(String name) {
        List<DownloadTask> taskList = DownloadMgr.getTasks();
        int taskSize = taskList.size();
        StringBuffer tasks = new StringBuffer();
        if (taskSize > 1) {
            tasks.append(taskList.get(0).getResName());
            tasks.append(",");
            tasks.append(taskList.get(1).getResName());
            tasks.append("...");
        } else if (taskSize == 1) {
            tasks.append(taskList.get(0).getResName());
        } else {
            tasks.append(name);
        }
        return tasks.toString();
    }

    private static void updateBadgeCount(Notification notification) {
        notification.number = DownloadMgr.getTaskCount();
    }

    /**
     * Removes the notification only when DownloadMgr reports zero tasks, so status code 6 leaves
     * it in place while work remains.
     */
    private static void cancelIfIdle(Context context) {
        if (DownloadMgr.getTaskCount() == 0) {
            NotificationManager notifyMgr = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            cancelNotification(context, notifyMgr);
        }
    }

    private static void cancelNotification(Context context, NotificationManager nm) {
        nm.cancel(R.string.market_app_name);
    }


    /**
     * The notification id does not depend on packageName, so this removes the whole queue
     * notification whichever package is given.
     */
    public static void cancelDownloadNotify(Context context, String packageName) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(R.string.market_app_name);
    }

    /**
     * Only codes 0, 1, 3, 4 and 6 have an effect; any other code, such as 2 or 5, does nothing.
     */
    public static void notifyStatus(Context context, String name, int code) {
        switch (code) {
            case 0:
                notifyStart(context, name);
                break;
            case 1:
                notifyStop(context, name);
                break;
            case 3:
                notifyFinish(context, name);
                break;
            case 4:
                notifyInstalled(context, name);
                break;
            case 6:
                cancelIfIdle(context);
                break;
        }
    }

    private static void showNotification(Context context, String taskName, String statusText, int icon) {
        String name = describeTasks(taskName);
        String content = buildContentText(context);
        // A null task name posts the notification without ticker text, so no status line scrolls
        // by; the title still falls back through describeTasks.
        if (taskName != null) {
            postNotification(context, taskName + statusText, name, content, icon);
        } else {
            postNotification(context, null, name, content, icon);
        }
    }

    private static void postNotification(Context context, String tickerText, String contentTitle, String contentText, int iconResId) {
        if (context == null || disabled) {
            return;
        }
        Notification notification;
        int flag = Notification.FLAG_AUTO_CANCEL;

        // The no-argument constructor needs icon and when set by hand, to match what the
        // three-argument constructor sets.
        if (tickerText == null) {
            notification = new Notification();
            notification.icon = iconResId;
            notification.when = System.currentTimeMillis();
        } else {
            notification = new Notification(iconResId,
                    tickerText, System.currentTimeMillis());
        }

        Intent intent = new Intent(context, DownloadActivity.class);
        intent.putExtra("isFromNotify", true);
        intent.setPackage(context.getPackageName());
        intent.putExtra("baidu_launcher_cuid", DeviceInfo.cuid);
        // The fixed request code 1002 with FLAG_UPDATE_CURRENT makes every post reuse one
        // PendingIntent and refresh its extras rather than pile up new ones.
        PendingIntent pi = PendingIntent.getActivity(context, 1002, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        notification.contentIntent = pi;
        notification.contentView = new Notification.Builder(context).setSmallIcon(iconResId)
                .setContentTitle(contentTitle).setContentText(contentText).createContentView();

        // Assigning the flags replaces any earlier flags with auto-cancel alone, so tapping the
        // notification clears it.
        notification.flags = flag;

        updateBadgeCount(notification);

        NotificationManager notifyMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        cancelNotification(context, notifyMgr);
        // A failing notify call is caught and printed, so a rejected notification never reaches
        // callers such as DownloadWorker.
        try {
            notifyMgr.notify(R.string.market_app_name, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queued count is total tasks minus countCompleted, and that completed count is shown with the
     * error text; finished count is the number of files ApkCleaner lists for type 1, with a null
     * listing counting as zero. With 5 tasks, 2 completed and 4 files, the text is the task label,
     * then queue 3, error 2, finished 4, then the click hint. A zero count drops its part.
     */
    private static String buildContentText(Context context) {
        int errorEndCount = DownloadMgr.countCompleted();
        int k;
        int queuedCount = DownloadMgr.getTaskCount() - errorEndCount;
        int fileCount = 0;
        int[] types = new int[]{1};
        for (k = 0; k < types.length; k += 1) {
            File[] files = ApkCleaner.listFilesByType(types[k]);
            if (files != null) {
                fileCount = fileCount + files.length;
            }
        }

        StringBuffer text = new StringBuffer(context.getString(R.string.market_notify_task));
        if (queuedCount > 0) {
            text.append(context.getString(R.string.market_notify_in_queue, queuedCount + ""));
        }
        if (errorEndCount > 0) {
            text.append(context.getString(R.string.market_notify_error, errorEndCount + ""));
        }
        if (fileCount > 0) {
            text.append(context.getString(R.string.market_notify_finished, fileCount + ""));
        }
        text.append(context.getString(R.string.market_notify_click_and_look));
        return text.toString();
    }

    /**
     * The ticker becomes the task name followed by the start text, shown with the system download
     * icon.
     */
    private static void notifyStart(Context context, String name) {
        showNotification(context, name, context.getString(R.string.market_start_download), android.R.drawable.stat_sys_download);
    }

    private static void notifyStop(Context context, String name) {
        showNotification(context, name, context.getString(R.string.market_stop_download), R.drawable.market_stop_download);
    }

    private static void notifyFinish(Context context, String name) {
        showNotification(context, name, context.getString(R.string.market_finish_download), android.R.drawable.stat_sys_download_done);
    }

    private static void notifyInstalled(Context context, String name) {
        showNotification(context, name, context.getString(R.string.market_notify_installed), R.drawable.market_installed);
    }
}
