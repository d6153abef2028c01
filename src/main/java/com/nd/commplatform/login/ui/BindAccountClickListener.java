/*
 * Validates the two text fields of an AccountInputContent panel. If they pass, it sends them to
 * PlatformManager.changePassword with a BindAccountCallback that handles the reply.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class BindAccountClickListener implements View.OnClickListener {
    final AccountInputContent panel;

    BindAccountClickListener(AccountInputContent panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        String username = panel.firstInput.getText().toString();
        String password = panel.secondInput.getText().toString();
        // Checks run in order. An empty first field shows oldPasswordEmpty, then an empty second
        // field shows newPasswordEmpty. Only the second field is then checked by
        // StringChecker.isValidPassword.
        if (username != null && username.length() != 0) {
            if (password != null && password.length() != 0) {
                if (!StringChecker.isValidPassword(password)) {
                    ErrorDialogHelper.showMessage(panel.getContext(), StringRes.newPasswordInvalid);
                } else {
                    BindAccountCallback callback = new BindAccountCallback(this);
                    // The callback is registered under key 1, between an
                    // onVisibilityChanged(false) and (true) pair, before the request is sent.
                    panel.onVisibilityChanged(false);
                    panel.setCallback(1, callback, true);
                    panel.onVisibilityChanged(true);

                    PlatformManager.getInstance().changePassword(username, password, panel.getContext(), callback);
                }
            } else {
                ErrorDialogHelper.showMessage(panel.getContext(), StringRes.newPasswordEmpty);
            }
        } else {
            ErrorDialogHelper.showMessage(panel.getContext(), StringRes.oldPasswordEmpty);
        }
    }
}
