/*
 * Reduces a pay status result to a boolean for the listener and keeps the code. A nonzero code
 * gives false; with code 0, the Integer status gives true only for 3, 11 or 21, the same set
 * PayResultCallback treats as success.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class PayStatusCallback extends NdCallbackListener {
    final PlatformManager2 manager;
    final NdCallbackListener listener;

    PayStatusCallback(PlatformManager2 manager,
            NdCallbackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onPayStatusResult(int code, Integer value) {
        if (code != 0) {
            listener.callback(code, false);
        } else {
            // With code 0 the value must be non-null, because intValue is called on it.
            switch (value.intValue()) {
            case 3:
                listener.callback(code, true);
                break;
            case 11:
                listener.callback(code, true);
                break;
            case 21:
                listener.callback(code, true);
                break;
            default:
                listener.callback(code, false);
                break;
            }
        }
    }

    @Override
    public void callback(int code, Object value) {
        onPayStatusResult(code, (Integer)value);
    }
}
