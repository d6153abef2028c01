/*
 * Dialog button handler that cancels the clicked dialog. The which argument is ignored, so any
 * button behaves the same.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
    final PermissionSettingContent panel;

    CancelDialogListener2(PermissionSettingContent panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
