/*
 * Dialog button listener that calls the stored callback with code 0 and value 3 whichever button
 * was pressed, matching what DismissCancelListener sends when the dialog is cancelled.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final PlatformManager2 manager;
    final NdCallbackListener listener;

    DismissClickListener(PlatformManager2 manager, NdCallbackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.callback(0, 3);
    }
}
