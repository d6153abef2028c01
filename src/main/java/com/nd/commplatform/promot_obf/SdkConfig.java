/*
 * Mutable holder for the app id and key passed to the SDK's one-time setup.
 */
package com.nd.commplatform.promot_obf;

public class SdkConfig {

	private int appId;
	private String appKey;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}

}
