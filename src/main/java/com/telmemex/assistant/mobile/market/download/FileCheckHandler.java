/*
 * Given a DownloadTask in a message, moves its file from MarketConfig.tempDir to filePath,
 * retrying each second while it is absent, then clears the notification and cancels the task.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.config.MarketConfig;

import java.io.File;

class FileCheckHandler extends Handler {
    int retryCount = 0;
    @Override
    public void handleMessage(Message msg) {
        final DownloadTask t = (DownloadTask) msg.obj;
        if (null == t) {
            return;
        }
        File targetFile = new File(t.filePath);
        File tempFile = new File(MarketConfig.tempDir + targetFile.getName());
        if (tempFile.exists()) {
            tempFile.renameTo(targetFile);
        } else {
            // Allows five delayed retries; retryCount is shared by every message this handler
            // receives and is reset only when one finishes.
            if (retryCount < 5) {
                retryCount++;
                final Message msg2 = obtainMessage();
                msg2.obj = t;
                sendMessageDelayed(msg2, 1000);
                return;
            }
        }
        retryCount = 0;
        DownloadNotifier2.cancelDownloadNotify(DownloadMgr.appContext, t.resName);
        DownloadMgr.cancelTask(t, false);
        super.handleMessage(msg);
    }

}
