/*
 * Starts an account login when the login button is clicked. After the page accepts the typed name
 * and password, a LoginCallback2 is registered under tag 4. Then it either logs in with the saved
 * password, when both values match the page's saved config, or sends a new config built from the
 * input. The more-options button stays disabled until the callback reports a failure.
 */
package com.nd.commplatform.login.ui;

import android.text.TextUtils;
import android.view.View;

import com.nd.commplatform.entry.NdLoginConfig;

class LoginClickListener implements View.OnClickListener
{
	final AccountLoginContent	loginPage;

	LoginClickListener(AccountLoginContent accountloginpage)
	{
		loginPage = accountloginpage;
	}

    @Override
    public void onClick(View v) {
        // 4 tags the pending account login request
        if (loginPage.findCallback(4) == null) {
            LoginCallback2 loginCallback = new LoginCallback2(this);
            String userName = loginPage.accountInput.getText().toString();
            String password = loginPage.passwordInput.getText().toString();

            loginPage.autoLoginCheckBox.isChecked();
            if (loginPage.validateCredentials(userName, password)) {
                loginPage.onVisibilityChanged(false);
                // Registered before the request is sent, so the check above blocks repeats until
                // LoginCallback2 removes it.
                loginPage.setCallback(4, loginCallback, true);

                loginPage.onVisibilityChanged(true);
                boolean directLogin = false;
                // A direct login needs the typed password and user name to both equal the config's
                // non-null values.
                if (loginPage.loginConfig != null && password != null
                        && loginPage.loginConfig.getPassword() != null
                        && password.equals(loginPage.loginConfig.getPassword())
                        && loginPage.loginConfig.getUserName() != null
                        && loginPage.loginConfig.getUserName().equals(userName)) {
                    directLogin = true;
                }
                if (directLogin) {
                    PlatformManager.getInstance().loginWithSavedPassword(userName, true, true, loginPage.getContext(),
                            loginCallback, null);
                } else {
                    // Auto-login starts off and save-password on; the typed password is sent as
                    // given.
                    NdLoginConfig config = new NdLoginConfig();
                    config.setAutoLogin(false);
                    config.setSavePassword(true);
                    config.setPassword(password);
                    config.setUserName(userName);
                    // The masked placeholder stands for the password stored with the account
                    if (password.equals("********")) {
                        AccountRecord account = AccountStore.getInstance(loginPage.getContext()).findAccount(
                                userName);
                        // If the stored account has a non-empty password, it replaces the
                        // placeholder and auto-login is turned on; otherwise the placeholder
                        // itself is sent.
                        if (account != null && !TextUtils.isEmpty(account.getPassword())) {
                            config.setAutoLogin(true);
                            config.setPassword(account.getPassword());
                        }
                    }
                    PlatformManager.getInstance().loginWithConfig(config,
                            loginPage.getContext(), loginCallback, null);
                }
                loginPage.moreOptionsButton.setEnabled(false);
            }
        }
    }
}
