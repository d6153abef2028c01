/*
 * Passes only the data part of a ResultInfo on to the listener and keeps the code. Both listener
 * and result must be non-null, since neither is checked before use.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class TokenCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final NdCallbackListener listener;

    TokenCallback(PlatformManager2 owner, NdCallbackListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    public void handleResult(int code, ResultInfo result) {
        listener.callback(code, result.getData());
    }

    @Override
    public void callback(int code, Object obj) {
        ResultInfo result = (ResultInfo) obj;
        handleResult(code, result);
    }
}
