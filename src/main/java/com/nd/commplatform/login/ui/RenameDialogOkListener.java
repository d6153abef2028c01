/*
 * Positive-button handler for a text-input dialog on the PermissionSettingContent panel. Empty
 * text shows a short toast, and anything else goes as-is to PlatformManager.changeNickName with a
 * RenameDialogCallback holding the dialog.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

final class RenameDialogOkListener implements DialogInterface.OnClickListener {
    final PermissionSettingContent panel;
    final EditText input;

    RenameDialogOkListener(PermissionSettingContent panel, EditText input) {
        this.panel = panel;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlatformManager.getInstance().getUin();
        String nickName = input.getText().toString();
        // TextUtils.isEmpty treats null and the zero-length string alike. Unlike the password
        // dialogs, no StringChecker rule is applied to this input.
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(panel.getContext(), panel.getContext().getString(StringRes.ndPayCheckSetPasswordEmpty), Toast.LENGTH_SHORT).show();
        } else {
            RenameDialogCallback callback = new RenameDialogCallback(this, dialog);
            panel.onVisibilityChanged(false);
            panel.onVisibilityChanged(true);

            PlatformManager.getInstance().changeNickName(nickName, panel.getContext(), callback);
        }
    }
}
