/*
 * Finish listener for the PlatformManager2 login by account name. It restores the listener saved
 * in AccountItemView.login and records the code, then exits on 0 or refreshes the account list
 * otherwise.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdMiscCallbackListener;

final class LoginFinishListener implements NdMiscCallbackListener.OnLoginProcessListener {
	final AccountItemView owner;
	
	LoginFinishListener(AccountItemView owner) {
		this.owner = owner;
	}
	
	@Override
	public void finishLoginProcess(int errorCode) {
		NdMiscCallbackListener.setOnLoginProcessListener(owner.loginListener);
		LoginErrorState.record(1, errorCode);
		if (errorCode == 0) {
			ContentManager.exit();
		} else {
			if (owner.host.accountAdapter != null) {
				owner.host.accountAdapter.refresh(true);
			}
		}
	}
}
