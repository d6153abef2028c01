package com.telmemex.assistant.mobile.market.api;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * Runs on every dismissal of the notice dialog. It messages the handler and allows another
 * download tap.
 */
class NoticeDismissListener
    implements android.content.DialogInterface.OnDismissListener
{

    final DownloadNoticeTask outer;
    private final Handler handler;

    NoticeDismissListener(DownloadNoticeTask downloadnoticetask, Handler handler1)
    {
        outer = downloadnoticetask;
        handler = handler1;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface)
    {
        handler.sendEmptyMessage(0);
        AppButtonHelper.processing = false;
    }
}
