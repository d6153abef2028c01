/*
 * Handles the result of an account login request in one of three ways. Success records state and
 * runs LoginFlow. Codes -104 and -114 tear the session down and reopen the login screen with the
 * account name filled in. Any other code is passed to the login-process notifier.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class AccountLoginCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;
    final String accountName;

    AccountLoginCallback(PlatformManager2 owner, Context context, boolean autoLogin, String accountName) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
        this.accountName = accountName;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            LoginErrorState.record(1, 0);
            // code is always 0 in this branch, so the LoginRetryCallback reports success once
            // LoginFlow calls back.
            LoginFlow.login(context, new LoginRetryCallback(this, code));
        } else if ((code == -104) || 
                (code == -114)) {
            PlatformManager.getInstance().resetLogin(context, true);
            // The reset has to come before record(1, -12), or the -12 entry would be wiped.
            LoginErrorState.reset();
            PlatformManager.getInstance().clearSession();
            LoginErrorState.record(1, -12);
            ContentManager.showLogin(context, autoLogin, accountName);
        } else {
            NdMiscCallbackListener.notifyLoginProcess(code);
        }
    }
}
