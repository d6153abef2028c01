/*
 * Read-only view of one app's detail reply. The JSON constructor copies each known key into a
 * field once, using 0 or an empty string when a key is missing, and keeps the source object for
 * getJson. The no-argument constructor leaves every field null or 0, and the setters then fill
 * some of them. Setters do not change the stored JSON, so getJson and the getters can disagree
 * after a set.
 */
package com.nd.commplatform.promot_obf;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppDetail {

	private JSONObject json;

	private long appId;
	private String appName;
	private String iconUrl;
	private String fileSize;
	private String description;
	private String[] images;

	private String lastModified;
	private String versionCode;
	private String versionName;
	private String updateTime;
	private String author;
	private String downloadUrl;
	private String packageUri;
	private String firmwareVersions;

	public AppDetail() {
	}

	public AppDetail(JSONObject json) {
		this.json = json;

		appId = json.optLong("AppId", 0);
		appName = json.optString("AppName", "");
		iconUrl = json.optString("AppIconUrl", "");
		fileSize = json.optString("AppFileSize", "");
		description = json.optString("AppDescription", "");
		// After this constructor images is never null: an absent or empty SoftImages array gives a
		// zero-length array. Each element is read with optString, so an element with no value
		// becomes an empty string.
		JSONArray jsonArray = json.optJSONArray("SoftImages");
		if (jsonArray != null && jsonArray.length() != 0) {
			images = new String[jsonArray.length()];
			for (int i = 0; i < images.length; i++) {
				images[i] = jsonArray.optString(i);
			}
		} else {
			images = new String[0];
		}

		lastModified = json.optString("LastModified", "");
		versionCode = json.optString("VersionCode", "");
		versionName = json.optString("VersionName", "");
		updateTime = json.optString("UpdateTime", "");
		author = json.optString("Author", "");
		downloadUrl = json.optString("DownloadUrl", "");
		packageUri = json.optString("PackageUri", "");
		firmwareVersions = json.optString("SupportFirmwareVersions", "");
	}

	public final JSONObject getJson() {
		return json;
	}

	/**
	 * Takes an int and widens it into the long field.
	 */
	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setImages(String[] images) {
		this.images = images;
	}

	public final long getAppId() {
		return appId;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public final String getAppName() {
		return appName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public final String getIconUrl() {
		return iconUrl;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	public final String getFileSize() {
		return fileSize;
	}

	public final void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public final String getDescription() {
		return description;
	}

	public final void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public final String[] getImages() {
		return images;
	}

	public final String getLastModified() {
		return lastModified;
	}

	public final String getVersionCodeText() {
		return versionCode;
	}

	/**
	 * Parses the stored text on each call. A non-numeric, empty or null value prints the exception
	 * and returns 0; for example "12" gives 12 and "" gives 0. getVersionCodeText returns the raw
	 * string.
	 */
	public final int getVersionCode() {
		int code = 0;
		try {
			code = Integer.parseInt(versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	public final String getVersionName() {
		return versionName;
	}

	public final String getUpdateTime() {
		return updateTime;
	}

	public final String getAuthor() {
		return author;
	}

	public final String getDownloadUrl() {
		return downloadUrl;
	}

	public final String getPackageUri() {
		return packageUri;
	}

	public final String getFirmwareVersions() {
		return firmwareVersions;
	}
}
