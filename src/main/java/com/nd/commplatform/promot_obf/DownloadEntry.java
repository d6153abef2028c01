/*
 * Holds one download item parsed from JSON, with every field fixed at construction and the source
 * object kept for getJson. Missing keys default to 0 or an empty string.
 */
package com.nd.commplatform.promot_obf;

import org.json.JSONObject;

public class DownloadEntry {

	private JSONObject json;

	private long appId;
	private String versionCode;
	private String versionName;
	private String identifier;

	private long packageSize;
	private String downloadUrl;

	public DownloadEntry(JSONObject json) {
		this.json = json;

		appId = json.optLong("AppSoftId", 0);
		versionCode = json.optString("VersionCode", "");
		versionName = json.optString("VersionName", "");
		identifier = json.optString("Identifier", "");
		// When PackageSize is absent, the size defaults to 1024*1024*1024 = 1073741824 instead of
		// 0.
		packageSize = json.optLong("PackageSize", 1024 * 1024 * 1024);
		downloadUrl = json.optString("DownloadUrl", "");
	}

	public JSONObject getJson() {
		return json;
	}

	public final long getAppId() {
		return appId;
	}

	public final String getVersionCode() {
		return versionCode;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final String getIdentifier() {
		return identifier;
	}

	public final long getPackageSize() {
		return packageSize;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	/**
	 * The labels in this text use m-prefixed names that differ from the field names.
	 */
	@Override
	public String toString() {
		return "NdDownloadEntry [mAppId=" + appId + ", mVersionCode="
				+ versionCode + ", mVersionName=" + versionName
				+ ", mIdentifier=" + identifier + ", mPackageSize="
				+ packageSize + ", mAppDownloadUrl=" + downloadUrl + "]";
	}
}
