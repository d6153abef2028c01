/*
 * Dialog button listener that starts installing the update described by the stored version info
 * through UpdateInstaller, then tells the listener code 0 with value 5.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdNewAppVersionInfo;

final class InstallClickListener implements DialogInterface.OnClickListener {
    final PlatformManager2 manager;
    final NdNewAppVersionInfo info;
    final Context context;
    final NdCallbackListener listener;

    InstallClickListener(PlatformManager2 manager,
            NdNewAppVersionInfo info, Context context, NdCallbackListener listener) {
        this.manager = manager;
        this.info = info;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The install call comes first, so the listener hears value 5 only after
        // UpdateInstaller.install has returned.
        UpdateInstaller.install(info, context);
        listener.callback(0, 5);
    }
}
