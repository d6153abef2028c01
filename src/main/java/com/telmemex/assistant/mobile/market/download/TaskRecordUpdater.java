package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

import com.telmemex.assistant.mobile.market.download.speed.SpeedRecord;
import com.telmemex.assistant.mobile.market.download.speed.SpeedRecordDao;
import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;

/**
 * Gathers ping data for a speed record and saves it to the database, meant to run off the UI
 * thread.
 */
class TaskRecordUpdater implements Runnable {
    final DownloadTask task;
    private final SpeedRecord downloadTask;
    private final Context context;


    TaskRecordUpdater(DownloadTask task, SpeedRecord record, Context context) {
        this.task = task;
        this.downloadTask = record;
        this.context = context;
    }

    public void run() {
        downloadTask.pingServerIp = SpeedRecord.pingHost(downloadTask.url);
        downloadTask.pingOtherIp = SpeedRecord.pingReferenceHost();
        // A trace route is taken only when compareAvgSpeed reports true for the two ping results,
        // since tracing costs far more than pinging.
        if (task.compareAvgSpeed(downloadTask.pingServerIp, downloadTask.pingOtherIp)) {
            downloadTask.trace = SpeedRecord.traceRoute(downloadTask.url);
        }
        SpeedRecordDao.updatePingInfo(DatabaseHelper.getInstance(context).getDatabase(), downloadTask);
    }
}
