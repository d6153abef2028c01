/*
 * SessionCallback that asks BindAccountView to load its type-one accounts once the session is
 * ready.
 */
package com.nd.commplatform.login.ui;

/**
 * The session is ready: the bound accounts are loaded.
 */
final class LoginStateListener implements SessionCallback {
	final BindAccountView view;

	LoginStateListener(BindAccountView view) {
		this.view = view;
	}

	@Override
	public void onSessionReady() {
		view.loadTypeOneAccounts();
	}
}
