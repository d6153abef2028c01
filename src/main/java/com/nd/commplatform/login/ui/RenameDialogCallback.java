/*
 * Completion handler for the changeNickName request from RenameDialogOkListener. On code 0 it
 * flips allowSwitch, reports the new state to the outer frame and cancels the dialog; other codes
 * show the error. Unlike InputDialogCallback, it does not mark PlatformManager dirty.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class RenameDialogCallback extends NdCallbackListener {
    final RenameDialogOkListener parent;
    final DialogInterface dialog;

    RenameDialogCallback(RenameDialogOkListener parent, DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void callback(int errorCode, Object result) {
        parent.panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            boolean isChecked = parent.panel.allowSwitch.isChecked();
            parent.panel.allowSwitch.setChecked(!isChecked);
            parent.panel.notifyOuterFrame(parent.panel.allowSwitch.isChecked());
            dialog.cancel();
        } else {
            ErrorDialogHelper.showError(this, parent.panel.getContext(), errorCode);
        }
    }
}
