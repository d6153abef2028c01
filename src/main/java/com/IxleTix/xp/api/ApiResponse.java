/*
 * Reads one JSON answer into fields and keeps the raw object in rawBody for anything not mapped.
 */
package com.IxleTix.xp.api;

import com.IxleTix.xp.Item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The server's answer to a list request: its items and its settings for the list. */
public class ApiResponse {
	public JSONObject rawBody;
	public List<Item> list = new ArrayList<Item>();
	public int enabledStatus;
	public int liveStatus;
	public String notice;
	public int sortOrder;
	public int extraValue;
	public String sessionId;
	public int timeoutSec;
	public int version;
	public String host;

	public ApiResponse(JSONObject json) {
		rawBody = json;
		// A missing "enabled" counts as 1, while every other missing number reads 0 and every
		// missing string reads "".
		enabledStatus = json.optInt("enabled", 1);
		liveStatus = json.optInt("live");
		notice = json.optString("notice");
		sortOrder = json.optInt("sort");
		extraValue = json.optInt("extra");
		sessionId = json.optString("sid");
		timeoutSec = json.optInt("timeout");
		version = json.optInt("version");
		host = json.optString("host");
		JSONArray items = json.optJSONArray("items");
		// A missing items array leaves list empty, and entries that are not objects are skipped,
		// so list can be shorter than the array.
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject o = items.optJSONObject(i);
			if (o != null) {
				list.add(new Item(o));
			}
		}
	}
}
