/*
 * Carries the server's weekly fortune reply in three fields and writes them back under the same
 * keys.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;

import org.json.JSONObject;

/**
 * A person's fortune for one week as the fortune server gives it; code is 0 on success, and
 * message says why not.
 */
public class WeeklyFortune implements JsonConvertible {

	public int code;
	public String message = "";
	public String content = "";

	@Override
	public boolean SetJsonString(String jsonString) {
		try {
			JSONObject obj = new JSONObject(jsonString);
			// A reply without "code" reads as 0, the success value.
			code = obj.optInt("code");
			message = obj.optString("message");
			content = obj.optString("content");
			return true;
		} catch (Exception e) {
			// On failure the old values stay in place.
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public JSONObject ToJsonObject() {
		try {
			JSONObject obj = new JSONObject();
			obj.put("code", code);
			obj.put("message", message);
			obj.put("content", content);
			return obj;
		} catch (Exception e) {
			return null;
		}
	}
}
