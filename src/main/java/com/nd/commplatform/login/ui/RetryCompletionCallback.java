/*
 * LoginFlow completion for DefaultLoginCallback's success path. It reports through
 * ErrorDialogHelper, clears LoginErrorState entry 1, and notifies the login process with the
 * captured code, which that caller sets to 0.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

final class RetryCompletionCallback implements LoginFlow.LoginCallback {
    final DefaultLoginCallback owner;
    final int code;

    RetryCompletionCallback(DefaultLoginCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void onLoggedIn() {
        ErrorDialogHelper.report(owner.context);
        LoginErrorState.clearError(1);
        NdMiscCallbackListener.notifyLoginProcess(code);
    }
}
