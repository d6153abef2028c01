/*
 * Handler base that turns messages about one DownloadTask into callbacks on the handler's thread.
 * Message what 1 reports progress and loaded bytes, what 2 reports status, and other codes are
 * dropped.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

public abstract class DownloadTaskListener extends Handler {
    static String tag = "DownloadTaskListener";
    DownloadTask task = null;

    public DownloadTaskListener(DownloadTask d) {
        this.task = d;
    }

    /**
     * Listeners are equal when their tasks are equal, and hashCode agrees, so a hash set keeps at
     * most one listener per task. A null task makes both calls throw.
     */
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof DownloadTaskListener) {
            DownloadTaskListener listener = (DownloadTaskListener) o;
            isEqual = this.task.equals(listener.task);
        }
        return isEqual;
    }

    public void handleMessage(Message message) {

        // A listener built with a null task ignores every message.
        if (task == null) {
            return;
        }

        switch (message.what) {
            case 1:
                onProgress(task.progress, task.loadedSize);
                LogUtil2.debug(tag, "handleMessage:" + task.resName + ",percent:" + task.progress);
                break;
            case 2:
                onState(task.status);
                break;
        }
    }

    public abstract void onState(int state);

    public abstract void onProgress(int percent, long byteSize);

    public int hashCode() {
        return this.task.hashCode();
    }

}
