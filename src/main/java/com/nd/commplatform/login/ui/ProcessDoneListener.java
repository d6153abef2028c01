/*
 * Login callback used after registration; once logged in, it exits the login content through
 * ContentManager.
 */
package com.nd.commplatform.login.ui;

final class ProcessDoneListener implements LoginFlow.LoginCallback {
	final RegisterDoneCallback callback;

	ProcessDoneListener(RegisterDoneCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onLoggedIn() {
		ContentManager.exit();
	}
}
