/*
 * Static settings that the game centre's requests read: the service address built from
 * GlobalState.SITE_DOMAIN, the app id and the API key.
 */
package com.nd.commplatform.promot_obf;

/**
 * Where the game centre's requests go and what identifies the app to the service.
 */
public final class ApiConfig {
	/** The promotion service: JSON requests posted with their action code. */
	public static String url = "http://" + GlobalState.SITE_DOMAIN + "/promotion";
	public static int appId;
	public static String apiKey = "";

	private ApiConfig() {
	}
}
