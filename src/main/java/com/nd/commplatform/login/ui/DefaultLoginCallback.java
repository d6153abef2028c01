/*
 * Handles a login result the same three ways as AccountLoginCallback, with two differences. The
 * login screen reopened after -104 or -114 has an empty account name, and success completes
 * through RetryCompletionCallback.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class DefaultLoginCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;
    final boolean autoLogin;

    DefaultLoginCallback(PlatformManager2 owner, Context context, boolean autoLogin) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            LoginErrorState.record(1, 0);
            // code is always 0 in this branch, so RetryCompletionCallback later reports success.
            LoginFlow.login(context, new RetryCompletionCallback(this, code));
        } else if ((code == -104) || 
                (code == -114)) {
            PlatformManager.getInstance().resetLogin(context, true);
            // The reset must come before record(1, -12), or the new entry would be cleared.
            LoginErrorState.reset();
            PlatformManager.getInstance().clearSession();
            LoginErrorState.record(1, -12);
            ContentManager.showLogin(context, autoLogin, "");
        } else {
            NdMiscCallbackListener.notifyLoginProcess(code);
        }
    }
}
