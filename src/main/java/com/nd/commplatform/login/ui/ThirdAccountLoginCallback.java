/*
 * Handles a third-party account result during login. A zero code notifies the login process
 * directly. Any other code falls back to the owner's regular doLogin with the same context,
 * autoLogin flag and OnLoginProcessListener, so a failed third-party step still leads to a login
 * attempt.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener.OnLoginProcessListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountLoginCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;
    /**
     * Kept only to pass on to doLogin on the failure path.
     */
    final OnLoginProcessListener loginListener;

    ThirdAccountLoginCallback(PlatformManager2 owner, Context context,
            boolean autoLogin, OnLoginProcessListener listener) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
        this.loginListener = listener;
    }

    public void handleThirdAccount(int code, NdThirdAccountTypeInfo result) {
        if (code == 0) {
            NdMiscCallbackListener.notifyLoginProcess(code);
        } else {
            owner.doLogin(context, autoLogin, loginListener);
        }
    }

    @Override
    public void callback(int code, Object obj) {
        NdThirdAccountTypeInfo result = (NdThirdAccountTypeInfo) obj;
        handleThirdAccount(code, result);
    }
}
