/*
 * Completion handler for the request sent by BindAccountClickListener. On error code 0 it saves
 * state, shows the password-changed message and navigates back; any other code goes to the shared
 * error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class BindAccountCallback extends NdCallbackListener {
    final BindAccountClickListener parentListener;

    BindAccountCallback(BindAccountClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void callback(int errorCode, Object result) {
        // Runs on both outcomes, before the branch.
        parentListener.panel.onVisibilityChanged(false);
        if (errorCode == 0) {
            PlatformManager.getInstance().saveState(false, parentListener.panel.getContext());
            ErrorDialogHelper.showMessage(parentListener.panel.getContext(), StringRes.passwordChanged);
            ContentManager.goBack(null);
        } else {
            ErrorDialogHelper.showError(this, parentListener.panel.getContext(), errorCode);
        }
    }
}
