/*
 * Button listener for the version notice dialog. Confirming moves on to the update dialog through
 * showUpdateDialog with the outer callback's context and listener, the same step a cancel takes.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.entry.NdNewAppVersionInfo;

final class UpdateDialogClickListener2 implements DialogInterface.OnClickListener {
    final VersionCheckCallback outer;
    final NdNewAppVersionInfo info;

    UpdateDialogClickListener2(VersionCheckCallback outer, NdNewAppVersionInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.manager.showUpdateDialog(info, outer.context, outer.listener);
    }
}
