/*
 * Cancel listener for the version notice dialog. Cancelling still moves on to the update dialog by
 * calling showUpdateDialog with the info and the outer callback's context and listener.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.entry.NdNewAppVersionInfo;

final class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {
    final VersionCheckCallback outer;
    final NdNewAppVersionInfo info;

    UpdateDialogCancelListener(VersionCheckCallback outer, NdNewAppVersionInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        outer.manager.showUpdateDialog(info, outer.context, outer.listener);
    }
}
