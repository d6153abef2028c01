/*
 * Handles a result whose payload is an Integer status. Only a zero code with status 8 shows the
 * login-failed message through ErrorDialogHelper; every other pair of values is ignored.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class LoginErrorCallback extends NdCallbackListener {
    final WebLoginController owner;

    LoginErrorCallback(WebLoginController owner) {
        this.owner = owner;
    }

    public void handleCode(int code, Integer statusCode) {
        switch (code) {
            case 0:
                if (statusCode == 8) {
                    ErrorDialogHelper.report(owner.context, StringRes.loginFailed);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callback(int code, Object obj) {
        // The payload is expected to be an Integer or null.
        Integer statusCode = (Integer) obj;
        handleCode(code, statusCode);
    }
}
