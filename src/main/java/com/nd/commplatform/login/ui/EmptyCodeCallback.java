/*
 * Accepts a result and drops it. callback casts the payload to Integer, so the payload must be an
 * Integer or null, and onCodeResult does nothing with it.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class EmptyCodeCallback extends NdCallbackListener {
    final PlatformManager2 owner;

    EmptyCodeCallback(PlatformManager2 owner) {
        this.owner = owner;
    }

    public void onCodeResult(int code, Integer statusCode) {
    }

    @Override
    public void callback(int code, Object obj) {
        Integer statusCode = (Integer) obj;
        onCodeResult(code, statusCode);
    }
}
