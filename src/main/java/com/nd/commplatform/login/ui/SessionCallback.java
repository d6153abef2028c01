/*
 * Notified by LoginFlow.ensureSession once a session is available.
 */
package com.nd.commplatform.login.ui;

public interface SessionCallback {

    public void onSessionReady();
}
