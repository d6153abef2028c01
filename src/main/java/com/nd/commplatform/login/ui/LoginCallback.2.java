package com.nd.commplatform.login.ui;

/**
 * Told when a login has succeeded.
 */
public interface LoginCallback {
    void onLoggedIn();
}
