/*
 * Shows the no-network message selected by the manager's shared errorIndex, then advances the
 * index but stops at 2, so successive errors show messages 0, 1, 2, 2 until addTask resets it.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.Handler;
import android.os.Message;

import com.telmemex.assistant.mobile.market.install.WidgetHelper;

class ErrorToastHandler extends Handler
{

    ErrorToastHandler()
    {
        super();
    }

    @Override
    public void handleMessage(Message message)
    {
        WidgetHelper.showWidget(DownloadMgr.appContext, DownloadMgr.errorMessages[DownloadMgr.errorIndex]);
        if(DownloadMgr.errorIndex < 2)
            DownloadMgr.errorIndex = 1 + DownloadMgr.errorIndex;
    }
}
