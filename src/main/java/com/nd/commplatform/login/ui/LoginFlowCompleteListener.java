/*
 * Called when the login flow finishes after a successful account login; it exits the content
 * manager.
 */
package com.nd.commplatform.login.ui;

final class LoginFlowCompleteListener implements LoginFlow.LoginCallback
{
	final LoginCallback2	loginCallback;

	LoginFlowCompleteListener(LoginCallback2 callback)
	{
		loginCallback = callback;
	}

	@Override
	public void onLoggedIn()
	{
        ContentManager.exit();
	}
}
