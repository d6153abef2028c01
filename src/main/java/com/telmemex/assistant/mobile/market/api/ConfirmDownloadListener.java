/*
 * Positive-button handler of the download notice dialog built by DownloadNoticeTask; it starts the
 * download from the bean's downloadAction with the tip shown. NoticeDismissListener releases
 * processing when the dialog closes.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.bean.AppBean;

class ConfirmDownloadListener
    implements android.content.DialogInterface.OnClickListener
{

    final DownloadNoticeTask outer;
	private final Context context;
	private final AppBean bean;

    ConfirmDownloadListener(DownloadNoticeTask outer, Context context, AppBean bean)
    {
        this.outer = outer;
        this.context = context;
        this.bean = bean;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        AppButtonHelper.downloadFromUrl(context, bean, true);
    }
}
