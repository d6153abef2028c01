package com.nd.commplatform;

/**
 * Gets the result code of an account switch.
 */
public interface NdMiscCallbackListener$OnSwitchAccountListener {
	public void onSwitchAccount(int errorCode);
}
