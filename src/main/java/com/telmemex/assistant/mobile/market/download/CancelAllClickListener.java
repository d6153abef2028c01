/*
 * Dialog click listener that resumes all downloads through DownloadMgr, ignoring which button
 * fired.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.DialogInterface;

class CancelAllClickListener implements DialogInterface.OnClickListener {

    public void onClick(DialogInterface dialog, int which) {
        DownloadMgr.resumeAll();
    }


}
