/*
 * Positive-button handler for the dialog from WifiDownloadTask.showResumeDialog: it launches the
 * installed app named by the owner's bean identifier, then dismisses the dialog.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;
import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.install.AppInstallHelper;

class ResumeClickListener2 implements DialogInterface.OnClickListener {
    final WifiDownloadTask owner;
    private final Context context;

    ResumeClickListener2(WifiDownloadTask newDownloadTask, Context context) {
        this.owner = newDownloadTask;
        this.context = context;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        AppInstallHelper.launchApp(this.context, owner.bean.identifier);
        dialogInterface.dismiss();
    }
}
