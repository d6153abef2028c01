/*
 * Lazily created singleton whose initialize builds a config from the class constants and runs
 * one-time setup of networking, the request client, resource ids and the game database.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;

public final class CommPlatformSdk {

	public static final int APP_ID = 0;

	public static final String APP_KEY = "YOUR_APP_KEY";

	private static CommPlatformSdk instance;

	private CommPlatformSdk() {
	}

	public static CommPlatformSdk getInstance() {
		if (instance == null) {
			instance = new CommPlatformSdk();
		}
		return instance;
	}

	private static volatile boolean initialized = false;

	private void start(Context context, SdkConfig config) {
		// The static flag is set before the steps run, so setup happens once per process, and a
		// step that throws is not retried by later calls.
		if (!initialized) {
			initialized = true;
			// The application context is stored, not the caller's, so the static field does not
			// keep an activity alive.
			NetworkUtils.context = context.getApplicationContext();
			RequestFactory.configureClient(config.getAppId(),
					config.getAppKey());
			ResourceIds2.loadResourceIds(context);
			GameDatabaseManager.init(context);
		}
	}

	public void initialize(Context context) {

		SdkConfig config = new SdkConfig();
		config.setAppId(APP_ID);
		config.setAppKey(APP_KEY);
		start(context, config);
	}

}
