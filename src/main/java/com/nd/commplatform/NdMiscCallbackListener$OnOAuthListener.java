package com.nd.commplatform;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;

/**
 * Gets the OAuth result code and the account type info.
 */
public interface NdMiscCallbackListener$OnOAuthListener {
	public void onOAuth(int errorCode, NdThirdAccountTypeInfo info);
}
