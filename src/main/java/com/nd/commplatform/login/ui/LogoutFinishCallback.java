/*
 * Finishes a logout. On a zero code it clears the SessionManager session and reports through
 * ErrorDialogHelper. In every case, success or not, it passes the code on to the login-process
 * notifier.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class LogoutFinishCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final Context context;

    LogoutFinishCallback(PlatformManager2 owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            SessionManager.getInstance().clear();
            ErrorDialogHelper.report(context);
        }
        NdMiscCallbackListener.notifyLoginProcess(code);
    }
}
