/*
 * Handles a third-party account-type result for ThirdPartyLoginContent. Success records codes 1
 * and 3, caches the type as a string, stores it in the session, and saves the platform with the
 * account name before exiting. Failure goes back and then shows the error dialog.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountTypeCallback extends NdCallbackListener {
	final ThirdPartyLoginContent owner;
	
	ThirdAccountTypeCallback(ThirdPartyLoginContent owner) {
		this.owner = owner;
	}
	
	public void handleInfo(int errorCode, NdThirdAccountTypeInfo accountType) {
		owner.onVisibilityChanged(false);
		if (errorCode == 0) {
			LoginErrorState.record(1, errorCode);
			LoginErrorState.record(3, errorCode);
			new CacheHolder(owner.getContext()).save(owner.getContext(),
					String.valueOf(accountType.getAccountType()));
			SessionManager.getInstance().setThirdAccountInfo(accountType);
			ThirdPartyPrefs.savePlatformAndId(owner.getContext(), owner.platform,
					accountType.getAccountName());
			ContentManager.exit();
		} else {
			ContentManager.goBack((LoginResult) null);
			ErrorDialogHelper.showError(this, owner.getContext(), errorCode);
		}
	}

	@Override
	public void callback(int errorCode, Object result) {
		handleInfo(errorCode, (NdThirdAccountTypeInfo) result);
	}
}
