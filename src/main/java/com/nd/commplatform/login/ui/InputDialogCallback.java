/*
 * Completion handler for the password request made from InputDialogOkListener. On code 0 it marks
 * PlatformManager dirty, flips allowSwitch, reports the new state to the outer frame and cancels
 * the dialog.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class InputDialogCallback extends NdCallbackListener {
    final InputDialogOkListener parent;
    final DialogInterface dialog;

    InputDialogCallback(InputDialogOkListener parent, DialogInterface dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void callback(int errorCode, Object result) {
        parent.panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            PlatformManager.getInstance().setDirty(true);
            boolean isChecked = parent.panel.allowSwitch.isChecked();
            // The switch is flipped and then read back. If it was unchecked, it becomes checked
            // and notifyOuterFrame receives true.
            parent.panel.allowSwitch.setChecked(!isChecked);
            parent.panel.notifyOuterFrame(parent.panel.allowSwitch.isChecked());
            dialog.cancel();
        } else {
            ErrorDialogHelper.showError(this, parent.panel.getContext(), errorCode);
        }
    }
}
