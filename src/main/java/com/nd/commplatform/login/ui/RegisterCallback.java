/*
 * Completes the request started by RegisterClickListener. It hides the busy state; on code 0 it
 * clears the history adapter and both input fields and closes the dialog, and on any other code it
 * shows an error and leaves the dialog open.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

import com.nd.commplatform.NdCallbackListener;

final class RegisterCallback extends NdCallbackListener {
    final RegisterClickListener owner;
    final DialogInterface dialog;

    RegisterCallback(RegisterClickListener registerClickListener, DialogInterface di) {
        owner = registerClickListener;
        dialog = di;
    }

    @Override
    public void callback(int code, Object data) {
        owner.owner.onVisibilityChanged(false);
        if (code == 0) {
            owner.adapter.clear();
            owner.owner.accountInput.setText("");
            owner.owner.passwordInput.setText("");
            dialog.cancel();
        } else {
            ErrorDialogHelper.showError(this, owner.owner.getContext(), code);
        }
    }
}
