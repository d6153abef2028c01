/*
 * Adds network checks to a SpeedRecord and saves them: it pings the record's server host and a
 * reference host, and adds a trace route when the task asks for it. It then writes the ping data
 * through SpeedRecordDao.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

import com.telmemex.assistant.mobile.market.download.speed.SpeedRecord;
import com.telmemex.assistant.mobile.market.download.speed.SpeedRecordDao;
import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;

class TaskRecordUpdater implements Runnable {
    final DownloadTask task;
    private final SpeedRecord record;
    private final Context context;


    TaskRecordUpdater(DownloadTask task, SpeedRecord record, Context context) {
        this.task = task;
        this.record = record;
        this.context = context;
    }

    public void run() {
        record.pingServerIp = SpeedRecord.pingHost(record.url);
        record.pingOtherIp = SpeedRecord.pingReferenceHost();
        // The trace route is run only when compareAvgSpeed returns true for the two ping results;
        // otherwise record.trace keeps whatever value it already had.
        if (task.compareAvgSpeed(record.pingServerIp, record.pingOtherIp)) {
            record.trace = SpeedRecord.traceRoute(record.url);
        }
        SpeedRecordDao.updatePingInfo(DatabaseHelper.getInstance(context).getDatabase(), record);
    }
}
