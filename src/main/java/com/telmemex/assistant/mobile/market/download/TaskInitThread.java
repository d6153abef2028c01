/*
 * Resolves a task's real URL once, on its own thread, while holding the task's monitor.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

class TaskInitThread extends Thread {
    final DownloadTask task;
    private final Context context;

    TaskInitThread(DownloadTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    public void run() {
        synchronized (this.task) {
            if ((this.task.realUrl == null) && (this.task.requestUrl != null)) {
                this.task.realUrl = this.task.resolveRealUrl(this.context, this.task.requestUrl);
            }
            // notifyAll runs even when nothing was resolved, so threads waiting on the task are
            // never left blocked.
            this.task.notifyAll();
        }
    }

}
