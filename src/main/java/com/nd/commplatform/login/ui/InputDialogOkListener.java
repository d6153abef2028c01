/*
 * Positive-button handler for a password dialog on the PermissionSettingContent panel. Empty input
 * gets a short toast, and input failing StringChecker.isValidPassword gets a message dialog. Valid
 * input is sent to changePassword with a null first argument.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

final class InputDialogOkListener implements DialogInterface.OnClickListener {
    final PermissionSettingContent panel;
    final EditText input;

    InputDialogOkListener(PermissionSettingContent panel, EditText input) {
        this.panel = panel;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = input.getText().toString();
        if (text == null || text.length() == 0) {
            Toast.makeText(panel.getContext(), panel.getContext().getString(StringRes.ndMorePermissionVerifyPasswordEmpty), Toast.LENGTH_SHORT).show();
        } else if (!StringChecker.isValidPassword(text)) {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.ndErrorNoPasswordNewpswInvalid);
        } else {
            // The callback keeps the dialog so it can cancel it once the request succeeds. It is
            // registered under key 3 before the request goes out.
            InputDialogCallback callback = new InputDialogCallback(this, dialog);
            panel.onVisibilityChanged(false);
            panel.setCallback(3, callback, true);
            panel.onVisibilityChanged(true);

            PlatformManager.getInstance().changePassword(null, text, panel.getContext(), callback);
        }
    }
}
