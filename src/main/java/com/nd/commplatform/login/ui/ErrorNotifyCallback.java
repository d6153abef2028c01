/*
 * Passes every result code, success or failure, to the login-process notifier and ignores the
 * payload.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;

final class ErrorNotifyCallback extends NdCallbackListener {
    final PlatformManager2 owner;

    ErrorNotifyCallback(PlatformManager2 owner) {
        this.owner = owner;
    }

    @Override
    public void callback(int code, Object obj) {
        NdMiscCallbackListener.notifyLoginProcess(code);
    }
}
