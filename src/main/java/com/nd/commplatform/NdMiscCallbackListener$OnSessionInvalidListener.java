package com.nd.commplatform;

/**
 * Called when the platform reports the session invalid.
 */
public interface NdMiscCallbackListener$OnSessionInvalidListener {
	public void onSessionInvalid();
}
