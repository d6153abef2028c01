/*
 * Dialog cancel listener that reports the cancel to the stored callback as code 0 with value 3,
 * the same pair DismissClickListener sends from a button, so both paths look the same to the
 * caller.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class DismissCancelListener implements DialogInterface.OnCancelListener {
    final PlatformManager2 manager;
    final NdCallbackListener listener;

    DismissCancelListener(PlatformManager2 manager, NdCallbackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.callback(0, 3);
    }
}
