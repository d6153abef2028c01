/*
 * Handles the result of the stored-password login from AccountItemView.login. Success updates the
 * session and exits; any other code falls back to PlatformManager2 login by account name.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;

final class LoginCallback5 extends NdCallbackListener {
	final AccountItemView owner;
	
	LoginCallback5(AccountItemView owner) {
		this.owner = owner;
	}
	
	@Override
	public void callback(int errorCode, Object result) {
		// Frees slot 4 first so the row can start another login.
		owner.host.removeCallback(4);
		owner.host.onVisibilityChanged(false);
		if (errorCode == 0) {
			SessionManager.getInstance().update();
			LoginErrorState.record(1, errorCode);
			ContentManager.exit();
		} else {
			PlatformManager2.getInstance().loginWithAccount(
					owner.host.getContext(), true, owner.account.getName(), new LoginRetryListener(this));
		}
	}
}
