/*
 * Parses one warning object and keeps its text alongside the values read from it. City id, city
 * name and district never come from the JSON; the caller sets them.
 */
package com.ralrazo.CommData;

import org.json.JSONObject;

/**
 * A weather warning of a city, parsed from one object of the weather server's warning list:
 * {"type":"大风", "level":"大风", "color":"蓝色", "title":"…发布大风蓝色预警",
 * "content":"…", "detail":"…", "suggestion":"…", "fileurl":"http://…/w.png", "time":"…"}.
 */
public class WarningInfo {

	/**
	 * Set by the caller, not by parse.
	 */
	private int cityId;
	private String cityName = "";
	private String districtName = "";
	private String rawData = "";
	private String type = "";
	private String level = "";
	private String color = "";
	private String title = "";
	private String content = "";
	private String detail = "";
	private String suggestion = "";
	private String fileUrl = "";
	private String time = "";

	/** Reads the warning JSON text; false when it does not parse. */
	public boolean parse(String json) {
		// The JSONObject constructor throws before any field is assigned, so text that does not
		// parse leaves every earlier value, rawData included, unchanged.
		try {
			JSONObject obj = new JSONObject(json);
			rawData = json;
			// optString gives "" for a missing key, so no getter returns null after a parse.
			type = obj.optString("type");
			level = obj.optString("level");
			color = obj.optString("color");
			title = obj.optString("title");
			content = obj.optString("content");
			// When the object has no "detail" key, the content text stands in for it.
			detail = obj.optString("detail", content);
			suggestion = obj.optString("suggestion");
			fileUrl = obj.optString("fileurl");
			time = obj.optString("time");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Keeps the JSON text the server gave and reads its fields. */
	public void setRawData(String rawData) {
		parse(rawData);
		// Set again after parse because a failed parse does not assign rawData; this way the given
		// text is stored even when it is not valid JSON.
		this.rawData = rawData;
	}

	public String getRawData() { return rawData; }
	public int getCityId() { return cityId; }
	public void setCityId(int cityId) { this.cityId = cityId; }
	public String getCityName() { return cityName; }
	public void setCityName(String cityName) { this.cityName = cityName; }
	public String getDistrictName() { return districtName; }
	public void setDistrictName(String districtName) { this.districtName = districtName; }
	public String getType() { return type; }
	public String getLevel() { return level; }
	public String getColor() { return color; }
	public String getTitle() { return title; }
	public String getContent() { return content; }
	public String getDetail() { return detail; }
	public String getSuggestion() { return suggestion; }
	public String getFileUrl() { return fileUrl; }
	public String getTime() { return time; }
}
