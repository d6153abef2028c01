package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class LogoutFinishCallback extends NdCallbackListener {
    final LoginFlowManager owner;
    final Context context;

    LogoutFinishCallback(LoginFlowManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            SessionManager.getInstance().clear();
            ErrorReporter.report(context);
        }
        NdMiscCallbackListener.notifyLoginProcess(code);
    }
}
