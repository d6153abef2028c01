/*
 * Handles a logout result. On both paths it clears error entry 1 and removes the stored account.
 * Success then notifies the login process with 0; failure records -12 and reopens the login screen
 * with an empty name.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class LogoutCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;

    LogoutCallback(PlatformManager2 owner, Context context, boolean autoLogin) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
    }

    @Override
    public void callback(int code, Object obj) {
        LoginErrorState.clearError(1);
        if (code == 0) {
            LocalAccountStore.clearAccount(context);
            NdMiscCallbackListener.notifyLoginProcess(0);
        } else {
            LoginErrorState.record(1, -12);
            LocalAccountStore.clearAccount(context);
            ContentManager.showLogin(context, autoLogin, "");
        }
    }
}
