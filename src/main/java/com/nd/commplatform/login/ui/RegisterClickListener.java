/*
 * On a dialog button click, builds a RegisterCallback tied to that dialog, registers it with the
 * owner under 6, shows the busy state, and asks PlatformManager for a register code with that
 * callback.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class RegisterClickListener implements DialogInterface.OnClickListener {
    final AccountLoginContent owner;
    final UserNameHistoryAdapter adapter;

    RegisterClickListener(AccountLoginContent content, UserNameHistoryAdapter historyAdapter) {
        owner = content;
        adapter = historyAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RegisterCallback callback = new RegisterCallback(this, dialog);
        owner.setCallback(6, callback, true);
        owner.onVisibilityChanged(true);
        
        PlatformManager.getInstance().requestRegisterCode("", owner.getContext(), callback);
    }
}
