/*
 * Handles the download button of the confirm dialog built by DownloadStarter: it queues the
 * download with the tip shown, then closes the dialog.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.DialogInterface;

class DialogConfirmListener
    implements android.content.DialogInterface.OnClickListener
{

    final DownloadStarter task;

    DialogConfirmListener(DownloadStarter downloadstarter)
    {
        super();
        task = downloadstarter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        task.startDownload(true);
        dialoginterface.dismiss();
    }
}
