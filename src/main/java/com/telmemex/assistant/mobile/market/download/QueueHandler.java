/*
 * Runs the manager's startNextTask for each message posted by postFinishMessage, ignoring the
 * message contents.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.Handler;
import android.os.Message;

class QueueHandler extends Handler
{

    QueueHandler()
    {
        super();
    }

    @Override
    public void handleMessage(Message message)
    {
        DownloadMgr.startNextTask();
    }
}
