/*
 * Handles the queue button of the same dialog: it adds the download without the tip, then pauses
 * the new task so it stays listed without downloading, then closes the dialog.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.DialogInterface;

class DialogQueueListener
    implements android.content.DialogInterface.OnClickListener
{

    final DownloadStarter task;

    DialogQueueListener(DownloadStarter downloadstarter)
    {
        super();
        task = downloadstarter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    	DownloadTask downloadtask = task.startDownload(false);
        if(downloadtask != null)
            downloadtask.pause();
        dialoginterface.dismiss();
    }
}
