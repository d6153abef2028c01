/*
 * Handles a third-party account result whose payload is an NdThirdAccountTypeInfo. Success
 * notifies the login process. Any failure resets LoginErrorState, records -12 for entry 1, and
 * reopens the login screen with accountName filled in.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;
    final String accountName;

    ThirdAccountCallback(PlatformManager2 owner, Context context, boolean autoLogin, String accountName) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
        this.accountName = accountName;
    }

    public void handleThirdAccount(int code, NdThirdAccountTypeInfo result) {
        if (code == 0) {
            NdMiscCallbackListener.notifyLoginProcess(code);
        } else {
            // The reset comes first so that recording afterwards keeps the -12 in place.
            LoginErrorState.reset();
            LoginErrorState.record(1, -12);
            ContentManager.showLogin(this.context, autoLogin,
                    accountName);
        }
    }

    @Override
    public void callback(int code, Object obj) {
        NdThirdAccountTypeInfo result = (NdThirdAccountTypeInfo) obj;
        handleThirdAccount(code, result);
    }
}
