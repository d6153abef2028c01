/*
 * Handles the third-party login that LoginWebViewClient starts from a redirect query. On success
 * with a non-empty nickname and isFlagO false, it records success, caches the account type, stores
 * the account info, saves the platform with the account name, and exits. Any other success opens
 * nickname setting instead. Failure goes back and shows the error.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

final class ThirdAccountLoginCallback2 extends NdCallbackListener {
	
	final LoginWebViewClient client;

	ThirdAccountLoginCallback2(LoginWebViewClient client) {
		this.client = client;
	}

	public void handleInfo(int errorCode, NdThirdAccountTypeInfo accountType) {
		client.content.onVisibilityChanged(false);
		// Clears the in-progress flag for every outcome, before branching.
		LoginFlow.setLoginInProgress(false);
		if (errorCode == 0) {
			String nickName = PlatformManager.getInstance().getNickName();
			if ((nickName != null && nickName.length() > 0) && !PlatformManager.getInstance().isFlagO()) {
				LoginErrorState.record(1, 0);
				new CacheHolder(client.content.getContext()).save(
						client.content.getContext(),
						String.valueOf(accountType.getAccountType()));
				SessionManager.getInstance().setThirdAccountInfo(accountType);
				ThirdPartyPrefs.savePlatformAndId(client.content.getContext(),
						client.content.platform, accountType.getAccountName());
				ContentManager.exit();
			} else {
				client.content.showNickNameSetting();
			}
		} else {
			ContentManager.goBack((LoginResult) null);
			ErrorDialogHelper.showError(this, client.content.getContext(), errorCode);
		}
	}

	@Override
	public void callback(int errorCode, Object result) {
		handleInfo(errorCode, (NdThirdAccountTypeInfo) result);
	}

}
