/*
 * After a login process, updates the shared login state only when the outcome (code 0 counts as
 * logged in) differs from the state captured when this listener was created.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

final class LoginStateSync implements NdMiscCallbackListener.OnLoginProcessListener {
	final boolean wasLoggedIn;

	LoginStateSync(boolean wasLoggedIn) {
		this.wasLoggedIn = wasLoggedIn;
		return;
	}

	@Override
	public void finishLoginProcess(int code) {
		boolean isLoggedIn;

		isLoggedIn = code == 0;
		if (wasLoggedIn != isLoggedIn)
			ContentManager.updateLoginState(isLoggedIn);
		return;
	}
}
