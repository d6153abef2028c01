/*
 * Unwraps a ResultInfo. On success it stores the account id in LoginFlow, then tells the listener,
 * if there is one, whether the account already existed.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class ResultCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final NdCallbackListener listener;

    ResultCallback(PlatformManager2 owner, NdCallbackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void handleResult(int code, ResultInfo result) {
        if (code == 0) {
            LoginFlow.setAccountId(result.getAccountId());
        }

        if ((listener != null) && (result != null)) {
            // The payload is the inverse of isNewAccount, so a brand-new account gives false; a
            // null result gives null.
            listener.callback(code, !result.isNewAccount());
        } else if (listener != null) {
            listener.callback(code, null);
        }
    }

    @Override
    public void callback(int code, Object obj) {
        ResultInfo result = (ResultInfo) obj;
        handleResult(code, result);
    }
}
