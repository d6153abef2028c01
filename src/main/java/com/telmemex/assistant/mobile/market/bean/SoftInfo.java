/*
 * Fills an app's detail fields from the response's "Result" object, with the field names mapped to
 * the server's short keys. Missing keys become "", 0 or false through the opt getters, and
 * powerInfo is built only when a "power" object is present.
 */
package com.telmemex.assistant.mobile.market.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** An app's detail page (detail.aspx, act 226), read from the response's "Result". */
public class SoftInfo {
	public int resId;
	public String name;
	public String packageName;
	public String versionName;
	public String versionCode;
	public String iconUrl;
	public String author;
	public String category;
	public int categoryId;
	public String language;
	public String osRequirement;
	public String sizeText;
	public int fileSize;
	public String fileHash;
	public String updateTime;
	public String updateInfo;
	public String downloadCount;
	public String downloadUrl;
	/** The download action's query (resId, resName, identifier, versionName, price ...). */
	public String downloadParams;
	public String flags;
	public int rating;
	public int score;
	public int speciesType;
	public boolean warned;
	public boolean uninstalling;
	public String tag;
	/** Screenshot URLs. */
	public ArrayList relatedApps = new ArrayList();
	public ConfigBean powerInfo;
	private String description;

	public String getDescription() {
		return description;
	}

	public void parse(JSONObject json) throws JSONException {
		// Unlike every other read here, getJSONObject throws when "Result" is missing or is not an
		// object, so the whole parse fails before any field is set.
		JSONObject r = json.getJSONObject("Result");
		resId = r.optInt("resId");
		name = r.optString("name");
		// The server's "identifier" key fills packageName.
		packageName = r.optString("identifier");
		versionName = r.optString("versionName");
		versionCode = r.optString("versionCode");
		iconUrl = r.optString("icon");
		author = r.optString("author");
		category = r.optString("cateName");
		categoryId = r.optInt("cateId");
		language = r.optString("language");
		osRequirement = r.optString("os");
		sizeText = r.optString("size");
		// "fsize" is read as an int, so a missing or non-numeric value gives 0.
		fileSize = r.optInt("fsize");
		fileHash = r.optString("md5");
		updateTime = r.optString("updateTime");
		updateInfo = r.optString("updateInfo");
		downloadCount = r.optString("downnum");
		downloadUrl = r.optString("downloadUrl");
		downloadParams = r.optString("downAct");
		flags = r.optString("cb");
		rating = r.optInt("star");
		score = r.optInt("score");
		speciesType = r.optInt("speciesType");
		warned = r.optBoolean("warn");
		description = r.optString("desc");
		JSONArray shots = r.optJSONArray("snapshots");
		// Appends without clearing the list, so parsing twice into the same object repeats the
		// URLs.
		for (int i = 0; shots != null && i < shots.length(); i++) {
			// getString can throw here, unlike the opt reads. That aborts the parse after the
			// scalar fields and part of the list are already set.
			relatedApps.add(shots.getString(i));
		}
		JSONObject power = r.optJSONObject("power");
		// Without a "power" object, powerInfo keeps whatever value it had, which is null for a
		// fresh object.
		if (power != null) {
			powerInfo = new ConfigBean();
			powerInfo.parseConfig(power);
		}
	}
}
