/*
 * After a login request, hides the busy state, then starts the automatic login on code 0 or shows
 * an error dialog for any other code.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class LoginCallback extends NdCallbackListener {
	final AccountLoginContent owner;

	LoginCallback(AccountLoginContent content) {
		owner = content;
	}

	@Override
	public void callback(int code, Object obj) {
		owner.onVisibilityChanged(false);
		if (code == 0) {
			owner.performAutoLogin();
		} else {
			ErrorDialogHelper.showError(this, owner.getContext(), code);
		}
	}
}
