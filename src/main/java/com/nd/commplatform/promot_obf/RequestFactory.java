/*
 * Stores the app id and key in ApiConfig; a null key becomes an empty string.
 */
package com.nd.commplatform.promot_obf;

/**
 * Sets up the client that the game centre's requests use.
 */
public final class RequestFactory {
	private RequestFactory() {
	}

	public static void configureClient(int appId, String appKey) {
		ApiConfig.appId = appId;
		ApiConfig.apiKey = appKey == null ? "" : appKey;
	}
}
