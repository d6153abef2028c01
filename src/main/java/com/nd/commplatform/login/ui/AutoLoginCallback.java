/*
 * On success, resumes auto login in the owning PlatformManager2, using the account name that
 * LocalAccountStore holds for this context and the saved autoLogin flag. A non-zero code is sent
 * to the login-process notifier instead.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class AutoLoginCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;

    AutoLoginCallback(PlatformManager2 owner, Context context, boolean autoLogin) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            owner.autoLoginInternal(LocalAccountStore.getAccountName(context), context, autoLogin);
        } else {
            NdMiscCallbackListener.notifyLoginProcess(code);
        }
    }
}
