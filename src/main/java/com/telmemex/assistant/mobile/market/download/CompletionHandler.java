/*
 * Handles a message carrying a task by pausing every task in the manager's shared list and then
 * asking whether to resume the task in the message. The first pass pauses each task that is not
 * running and the second pauses each one that is, so no task is running when the dialog appears.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.Handler;
import android.os.Message;

class CompletionHandler extends Handler
{

    CompletionHandler()
    {
        super();
    }

    @Override
    public void handleMessage(Message message)
    {
        int i = 0;
        do
        {
            if(i >= DownloadMgr.tasks.size())
            {
                for(i = 0; i < DownloadMgr.tasks.size(); i++)
                {
                    DownloadTask task = (DownloadTask)DownloadMgr.tasks.get(i);
                    if(task.isRunning())
                        task.pause();
                }

                DownloadTask resumeTask = (DownloadTask)message.obj;
                DownloadMgr.showWifiChangeDialog(resumeTask);
                return;
            }
            DownloadTask task = (DownloadTask)DownloadMgr.tasks.get(i);
            if(!task.isRunning())
                task.pause();
            i++;
        } while(true);
    }
}
