/*
 * Maps one dated title entry, made of a title, its explanation and an integer jxValue, to and from
 * JSON under three fixed keys. SetJsonString and ToJsonObject use the same keys, so an object
 * survives a round trip.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import org.json.JSONException;
import org.json.JSONObject;

public class DateTitleInfo implements JsonConvertible {
	public DateTitleInfo() {
		dateTitle = "";
		dateTitleExp = "";
		jxValue = 0;
	}
	public String dateTitle;
	public String dateTitleExp;
	public int jxValue;
	
	@Override
	public boolean SetJsonString(String strJson) {
		// Fields are assigned one at a time, so a failure keeps the new values already read and
		// the old values for the rest, and returns false.
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			dateTitle = jsonObj.getString("sDateTile");
			dateTitleExp = jsonObj.getString("sDateTileExp");
			jxValue = jsonObj.getInt("iJxValue");
			ret = true;
		}
		catch (Exception e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public JSONObject ToJsonObject() {
		JSONObject jsonObj = null;
		try {
			
			jsonObj = new JSONObject();
			jsonObj.put("sDateTile", dateTitle);
			jsonObj.put("sDateTileExp", dateTitleExp);
			jsonObj.put("iJxValue", jxValue);
		}catch (JSONException e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}
}
