package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class LogoutCallback extends NdCallbackListener {
    final LoginFlowManager owner;
    final Context context;
    final boolean autoLogin;

    LogoutCallback(LoginFlowManager owner, Context context, boolean autoLogin) {
        this.owner = owner;
        this.context = context;
        this.autoLogin = autoLogin;
    }

    @Override
    public void callback(int code, Object obj) {
        LoginErrorState.clearState(1);
        if (code == 0) {
            LocalAccountStore.clearAccount(context);
            NdMiscCallbackListener.notifyLoginProcess(0);
        } else {
            LoginErrorState.record(1, -12);
            LocalAccountStore.removeAccount(context);
            LoginStateManager.showLogin(context, autoLogin, "");
        }
    }
}
