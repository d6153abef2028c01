/*
 * Receives the tasks posted by postInstallMessage. For a file ending in .npk (ignoring case), it
 * sets status 10, dispatches a type-4 event flagged true, shows a wait toast and starts
 * NpkInstallTask with this handler. Any other file goes to DownloadMgr.onDownloadComplete.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;

class InstallHandler extends Handler
{

    InstallHandler()
    {
        super();
    }

    @Override
    public void handleMessage(Message message)
    {
        DownloadTask downloadtask = (DownloadTask)message.obj;
        if(downloadtask.filePath.toLowerCase().endsWith(".npk"))
        {
            downloadtask.status = 10;
            FlaggedStringEvent flaggedstringevent = new FlaggedStringEvent();
            flaggedstringevent.flag = true;
            EventBus.dispatch(4, flaggedstringevent);
            Toast.makeText(DownloadMgr.appContext, R.string.market_download_wait, Toast.LENGTH_LONG).show();
            (new NpkInstallTask(this, downloadtask)).execute(new String[0]);
        } else
        {
            DownloadMgr.onDownloadComplete(downloadtask);
        }
    }
}
