/*
 * Runs when the download notice dialog is dismissed by any means: it sends an empty message to the
 * handler and clears AppButtonHelper.processing so the next download click is accepted.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.DialogInterface;
import android.os.Handler;

class NoticeDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final DownloadNoticeTask outer;
    private final Handler handler;

    NoticeDismissListener(DownloadNoticeTask outer, Handler handler)
    {
        this.outer = outer;
        this.handler = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        handler.sendEmptyMessage(0);
        AppButtonHelper.processing = false;
    }
}
