package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.bean.AppBean;

/**
 * The positive button of the notice dialog starts the download with flag true. Clearing processing
 * is left to NoticeDismissListener.
 */
class ConfirmDownloadListener
    implements android.content.DialogInterface.OnClickListener
{

    final DownloadNoticeTask outer;
	private final Context context;
	private final AppBean bean;

    ConfirmDownloadListener(DownloadNoticeTask downloadnoticetask, Context context1, AppBean appbean)
    {
        outer = downloadnoticetask;
        context = context1;
        bean = appbean;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        AppButtonHelper.downloadFromUrl(context, bean, true);
    }
}
