/*
 * Reports a failed download twice: it posts what 2 to the handler, which NotificationHandler shows
 * as failure text with an emptied bar, and then it calls onFail. Either target may be null and is
 * then skipped.
 */
package com.nd.android.smartupdate;

import android.os.Handler;
import android.os.Message;

import com.nd.android.smartupdate.util.LogUtil;

class DownloadFailTask implements Runnable {

    private final Handler handler;
    private final IUpdateCallback callback;

    DownloadFailTask(UpdateCallbackStub updater, Handler handler,
            IUpdateCallback callback) {
        this.updater = updater;
        this.handler = handler;
        this.callback = callback;
    }

    public void run() {
        LogUtil.d("升级下载失败");
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = 2; //下载失败
            handler.sendMessage(message);
        }

        if (callback != null) {
            callback.onFail();
        }
    }

    final UpdateCallbackStub updater;
}
