/*
 * Converts a fortune explanation to and from JSON under the keys sText and sContent, so the object
 * written by ToJsonObject reads back unchanged.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;

import org.json.JSONObject;

/** One fortune explanation: a short headline (text) and its full content. */
public class FortuneItem implements JsonConvertible {

	public String text = "";
	public String content = "";

	/**
	 * Missing keys give ""; text that does not parse returns false and keeps the old values.
	 */
	@Override
	public boolean SetJsonString(String jsonString) {
		try {
			JSONObject obj = new JSONObject(jsonString);
			text = obj.optString("sText");
			content = obj.optString("sContent");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns null instead of throwing if a put fails.
	 */
	@Override
	public JSONObject ToJsonObject() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("sText", text);
			obj.put("sContent", content);
			return obj;
		} catch (Exception e) {
			return null;
		}
	}
}
