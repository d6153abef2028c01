/*
 * Dialog click listener that restarts every DownloadMgr task whose resId equals the given name,
 * using the application context.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.DialogInterface;

import java.util.List;

class ResumeClickListener implements DialogInterface.OnClickListener {
    private final String taskName;

    ResumeClickListener(String t) {
        taskName = t;
    }


    public void onClick(DialogInterface dialog, int which) {
        // resume downloading
        final List<DownloadTask> tasks = DownloadMgr.getTasks();
        // The loop runs through the whole list, so every task sharing that resId is restarted.
        for(DownloadTask task : tasks) {
            if(task.resId.equals(taskName)) {
                task.startDownload(DownloadMgr.appContext);
            }
        }
    }

}
