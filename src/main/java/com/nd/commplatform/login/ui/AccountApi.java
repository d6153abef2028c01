package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.NdMiscCallbackListener.OnOAuthListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

public class AccountApi {
	/**
	 * Despite the name, this only fetches the account list. It always returns 0, and the outcome
	 * arrives through the listener.
	 */
	public static final int logout(Context context, NdCallbackListener callbackListener) {
		PlatformManager.getInstance().fetchAccountList(context, callbackListener);
		return 0;
	}
	
	public static final int loginWithThirdParty(Context context, NdThirdPartyPlatform platform, String id,
			OnOAuthListener oAuthListener) {
		NdMiscCallbackListener.setOnOAuthListener(oAuthListener);
		// Resets the shared error state before opening the third-party login flow.
		LoginErrorState.record(4, -12);
		LoginErrorState.oauthInfo = null;
		ContentManager.openThirdPartyLogin(context, platform, id);
		return 0;
	}
	
	/**
	 * Despite the name, this unbinds the platform account (uin is the platform type, password the
	 * account's nickname). Returns -109 without any request when uin equals the current
	 * third-party account type as text, ignoring case. Otherwise it returns 0, and the result
	 * comes through the listener.
	 */
	public static final int bindAccount(Context context, String uin, String password, 
			NdCallbackListener callbackListener) {
		int errorCode = 0;
		NdThirdAccountTypeInfo accountInfo = SessionManager.getInstance().getThirdAccountInfo();
		if (accountInfo != null && String.valueOf(accountInfo.getAccountType()).equalsIgnoreCase(uin)) {
			errorCode = -109;
		} else {
			PlatformManager.getInstance().unbindThirdAccount(context, uin, password, callbackListener);
		}
		return errorCode;
	}
	
	public static final int submitBinary(String targetUrl,
			String url, byte[] data,
			Context context, NdCallbackListener callbackListener) {
		PlatformManager.getInstance().submitBinary(targetUrl, url,
				data, context, callbackListener);
		return 0;
	}
	
	public static final int refreshSession(Context context, NdCallbackListener callbackListener) {
		PlatformManager.getInstance().refreshSession(context, callbackListener);
		return 0;
	}
}
