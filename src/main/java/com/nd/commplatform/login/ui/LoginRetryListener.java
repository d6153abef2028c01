/*
 * Finish listener for the fallback login that LoginCallback5 starts after a stored-password login
 * fails. It restores the saved process listener, records and prints the code, then exits on 0 or
 * refreshes the account list.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

final class LoginRetryListener implements NdMiscCallbackListener.OnLoginProcessListener {
	final LoginCallback5 callback;

	LoginRetryListener(LoginCallback5 callback) {
		this.callback = callback;
	}

	@Override
	public void finishLoginProcess(int errorCode) {
		NdMiscCallbackListener.setOnLoginProcessListener(callback.owner.loginListener);
		LoginErrorState.record(1,errorCode);
		System.out.println("finishLoginProcess: " + errorCode);
		if (errorCode == 0) {
			System.out.println("exit");
			ContentManager.exit();
		} else {
			System.out.println("refresh");
			// The adapter may be absent, so the refresh runs only when it exists.
			if (callback.owner.host.accountAdapter != null) {
				callback.owner.host.accountAdapter.refresh(true);
			}
		}
	}
}
