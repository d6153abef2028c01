/*
 * Button handler whose only action is cancelling the dialog that was clicked, whichever button
 * index arrives.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final PermissionSettingContent panel;

    DialogCancelListener(PermissionSettingContent panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
