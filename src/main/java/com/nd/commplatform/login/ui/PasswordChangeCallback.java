/*
 * Completion handler for the request sent by PasswordChangeClickListener. Code 0 marks
 * PlatformManager dirty, saves state, shows the password-set message and goes back; other codes
 * open the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class PasswordChangeCallback extends NdCallbackListener {
    final PasswordChangeClickListener parentListener;

    PasswordChangeCallback(PasswordChangeClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void callback(int oldPassword, Object result) {
        parentListener.panel.onVisibilityChanged(false);
        if (oldPassword == 0) {
            PlatformManager.getInstance().setDirty(true);
            PlatformManager.getInstance().saveState(false, parentListener.panel.getContext());
            ErrorDialogHelper.showMessage(parentListener.panel.getContext(), StringRes.passwordSet);
            ContentManager.goBack(null);
        } else {
            ErrorDialogHelper.showError(this, parentListener.panel.getContext(), oldPassword);
        }
    }
}
