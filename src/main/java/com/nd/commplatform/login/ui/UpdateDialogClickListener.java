/*
 * Click handler for an update prompt. It starts installing the new version through
 * UpdateInstaller, then reports to the listener with code 0 and the fixed payload 6.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdNewAppVersionInfo;

final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    final PlatformManager2 owner;
    final NdNewAppVersionInfo versionInfo;
    final Context context;
    final NdCallbackListener listener;

    UpdateDialogClickListener(PlatformManager2 owner, NdNewAppVersionInfo versionInfo,
            Context context, NdCallbackListener listener) {
        this.owner = owner;
        this.versionInfo = versionInfo;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpdateInstaller.install(versionInfo, context);
        // Called right after install returns; listener must be non-null.
        listener.callback(0, 6);
    }
}
