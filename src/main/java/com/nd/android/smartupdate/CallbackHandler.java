/*
 * Turns download messages into IUpdateCallback calls on the thread that owns this handler. what 0
 * carries the content length as a Long in obj, 1 carries the downloaded and total sizes in arg1
 * and arg2, and 2 signals success.
 */
package com.nd.android.smartupdate;

import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {

    CallbackHandler(IUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: //开始下载
                if (callback != null) {
                    // obj must be a boxed Long here; any other type fails the cast.
                    long contentLength = (Long) msg.obj;
                    callback.onDownloadStart(contentLength);
                }
                break;

            case 1: //下载进度
                if (callback != null) {
                    int downloadSize = msg.arg1;
                    int totalSize = msg.arg2;
                    callback.onDownloadProgress(downloadSize, totalSize);
                }
                break;

            case 2: //下载成功
                if (callback != null) {
                    callback.onDownloadSuccess();

                }
                break;
        }

    }

    private final IUpdateCallback callback;
}
