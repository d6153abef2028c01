/*
 * Holds one banner parsed from a JSON object; each absent field falls back to an empty string or
 * 0. The app entry is not part of the JSON and is attached later through setAppEntry.
 */
package com.nd.commplatform.promot_obf;

import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import org.json.JSONObject;

/**
 * One banner of the game centre's ads list: its image, height and target (type 1 a URL to open,
 * type 2 the soft id of a listed app, whose entry is attached).
 */
public class BannerInfo {
	private final String imageUrl;
	private final int targetType;
	private final String targetAction;
	private final int height;
	/**
	 * Stays null until setAppEntry is called, which is why it is the only field that is not final.
	 */
	private NdAppEntry appEntry;

	public BannerInfo(JSONObject json) {
		imageUrl = json.optString("ImageUrl", "");
		targetType = json.optInt("TargetType", 0);
		targetAction = json.optString("TargetAction", "");
		height = json.optInt("Height", 0);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public int getTargetType() {
		return targetType;
	}

	public String getTargetAction() {
		return targetAction;
	}

	public int getHeight() {
		return height;
	}

	public NdAppEntry getAppEntry() {
		return appEntry;
	}

	public void setAppEntry(NdAppEntry appEntry) {
		this.appEntry = appEntry;
	}
}
