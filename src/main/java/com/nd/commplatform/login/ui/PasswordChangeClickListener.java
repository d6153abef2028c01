/*
 * Reads the new and confirmation password fields of a PasswordChangePanel and requires them to
 * match and pass StringChecker.isValidPassword. The value then goes through changePassword with a
 * null first argument and a PasswordChangeCallback.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class PasswordChangeClickListener implements View.OnClickListener {
    final PasswordChangePanel panel;

    PasswordChangeClickListener(PasswordChangePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        String newPassword = panel.newPassword.getText().toString();
        if (newPassword == null) {
            newPassword = "";
        }

        String confirmPassword = panel.confirmPassword.getText().toString();
        if (confirmPassword == null) {
            confirmPassword = "";
        }

        // Mismatch is reported before validity. Two identical invalid entries reach the second
        // message, while different entries never reach the validity check.
        if (!confirmPassword.equals(newPassword)) {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.passwordMismatch);
        } else if (!StringChecker.isValidPassword(confirmPassword)) {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.ndErrorNoPasswordNewpswInvalid);
        } else {
            PasswordChangeCallback callback = new PasswordChangeCallback(this);
            panel.onVisibilityChanged(false);
            // The callback is registered under key 1 before the request is sent.
            panel.setCallback(1, callback, true);
            panel.onVisibilityChanged(true);

            PlatformManager.getInstance().changePassword(null, confirmPassword, panel.getContext(), callback);
        }
    }
}
