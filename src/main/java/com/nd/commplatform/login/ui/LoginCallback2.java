/*
 * Handles the result of the login started by LoginClickListener. It frees tag 4 so another login
 * can be sent. On success it records the result, saves an empty third-party id and runs the login
 * flow. On failure it shows the error and re-enables the more-options button.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class LoginCallback2 extends NdCallbackListener
{
	final LoginClickListener	loginClick;

	LoginCallback2(LoginClickListener clickListener)
	{
		loginClick = clickListener;
	}

    @Override
    public void callback(int errCode, Object args) {
        loginClick.loginPage.removeCallback(4);
        loginClick.loginPage.onVisibilityChanged(false);
        // These two codes clear only the password field, before the error dialog is shown.
        if (errCode == -104 || errCode == -114)
            loginClick.loginPage.passwordInput.setText("");
        if (errCode == 0) {
            ThirdPartyPrefs.savePlatformAndId(loginClick.loginPage.getContext(), null, "");
            LoginErrorState.record(1, errCode);
            LoginFlow.loginFromContent(loginClick.loginPage, new LoginFlowCompleteListener(this));
        } else {
            ErrorDialogHelper.showError(this, loginClick.loginPage.getContext(), errCode);
            loginClick.loginPage.moreOptionsButton.setEnabled(true);
        }
    }
}
