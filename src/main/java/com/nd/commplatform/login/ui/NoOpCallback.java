/*
 * Callback whose callback method ignores every code and value passed to it.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class NoOpCallback extends NdCallbackListener {
    final PlatformManager2 manager;

    NoOpCallback(PlatformManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void callback(int code, Object value) {
    }
}
