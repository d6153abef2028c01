/*
 * Download thread for one task: it retries doDownload up to ten times while the task stays
 * running, and waits for the network to return when it is offline. On success it posts the finish
 * message and returns at once. On any other exit it clears running and posts the finish message.
 * If the task then counts as finished, it reports statistics and shows the stop notification.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;
import android.os.Message;

import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.install.StatisticsUtil;

class DownloadWorker extends Thread {
    final DownloadTask task;
    private final Context context;

    DownloadWorker(DownloadTask downloadTask, Context context) {
        this.task = downloadTask;
        this.context = context;
    }

    public void run() {
        try {
            LogUtil2.debug(DownloadTask.TAG, Thread.currentThread().getId() + ":名称:" + this.task.resName);
            LogUtil2.debug(DownloadTask.TAG, Thread.currentThread().getId() + ":downloadFlag:" + this.task.running);
            // flag is true only after an offline wait; it keeps the loop going even when i and
            // running alone would end it.
            boolean flag = false;
            int i = 0;

            // up to 10 attempts; while waiting for the network the loop keeps going
            while (i < 10 && task.running || flag) {
                LogUtil2.debug(DownloadTask.TAG, Thread.currentThread().getId() + ":循环下载:" + i);
                this.task.setStatus(1);
                if (DeviceUtils.isNetworkAvailable(context)) {
                    flag = false;
                    task.checkNetworkChange(context);
                    // A successful attempt returns here and skips the statistics and stop
                    // notification after the loop.
                    if (task.doDownload(context, i)) {
                        task.running = false;
                        DownloadMgr.postFinishMessage(task);
                        return;
                    }
                } else {
                    // Offline: the task is paused; if DownloadMgr still counts other active tasks,
                    // this worker gives up at once.
                    this.task.pause();
                    if (DownloadMgr.countActiveTasks() != 0) {
                        break;
                    }
                    // Offline waits end here. flag is set only after a sleep at i up to 8, so i
                    // reaches 9 at most; if the network is still down at i 9, an empty message
                    // goes to errorHandler and the loop stops.
                    if (i >= 9) {
                        Message msg;
                        msg = Message.obtain();
                        DownloadMgr.errorHandler.sendMessage(msg);
                        break;
                    }
                    sleep(600L);
                    flag = true;
                }
                i++;
            }
            // Reached after ten failed attempts, an offline break, or running cleared from
            // outside.
            this.task.running = false;
            DownloadMgr.postFinishMessage(task);
            if (task.isFinished()) {
                StatisticsUtil.reportDownloadStat(context, task);
                DownloadNotifier2.notifyStatus(context, task.resName, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
