/*
 * Completion step that LoginFlow runs after AccountLoginCallback's successful login. It reports
 * through ErrorDialogHelper, clears LoginErrorState entry 1, then notifies the login process with
 * the code captured at construction.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

final class LoginRetryCallback implements LoginFlow.LoginCallback {
    final AccountLoginCallback owner;
    final int code;

    LoginRetryCallback(AccountLoginCallback owner, int code) {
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
