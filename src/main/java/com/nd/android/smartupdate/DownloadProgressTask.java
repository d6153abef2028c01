/*
 * Reports one download progress step. It logs both sizes in readable form and posts a whole
 * percentage to the handler as what 0, with the value boxed in obj, which is the shape
 * NotificationHandler reads. It then passes the raw byte counts to the callback.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;

import com.nd.android.smartupdate.util.LogUtil;

class DownloadProgressTask implements Runnable {

    private final Context context;
    private final Handler handler;

    DownloadProgressTask(UpdateCallbackStub updater, Context context,
            long downloadProgress, long totalSize, Handler handler,
            IUpdateCallback callback) {
        this.updater = updater;
        this.context = context;
        this.downloadedBytes = downloadProgress;
        this.totalBytes = totalSize;
        this.handler = handler;
        this.callback = callback;
    }

    public void run() {
        LogUtil.d("升级下载已完成："
                + Formatter.formatFileSize(context, downloadedBytes) + " 总大小:"
                + Formatter.formatFileSize(context, totalBytes));

        if (handler != null) {
            // Multiplying before dividing keeps the math in long and avoids truncating to zero;
            // for 512000 of 1024000 bytes, 51200000 / 1024000 gives 50.
            int percent = (int) (downloadedBytes * 100 / totalBytes); //计算出百分比
            Message message = handler.obtainMessage();
            message.what = 0; //下载进度
            message.obj = percent;
            handler.sendMessage(message);
        }

        if (callback != null) {
            callback.onDownloadProgress(downloadedBytes, totalBytes);
        }
    }

    private final long totalBytes;
    private final IUpdateCallback callback;
    private final long downloadedBytes;
    final UpdateCallbackStub updater;
}
