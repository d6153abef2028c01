/*
 * Holds an integer kyType and three lucky strings, converted to and from JSON under fixed keys.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import org.json.JSONObject;

public class KyInfo implements JsonConvertible {
	public int kyType;
	public String luckyNumber;
	public String luckyColor;
	public String luckyPosition;

	public KyInfo()
	{
		reset();
	}

	@Override
	public boolean SetJsonString(String strJson) {
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			kyType = jsonObj.getInt("iKyType");
			// A failing key aborts the parse, so fields read before it keep their new values and
			// the rest keep their old ones.
			luckyNumber = jsonObj.getString("sLuckyNumber");
			luckyColor = jsonObj.getString("sLuckyColor");
			luckyPosition = jsonObj.getString("sLuckyPosition");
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
			jsonObj.put("iKyType", kyType);
			jsonObj.put("sLuckyNumber", luckyNumber);
			jsonObj.put("sLuckyColor", luckyColor);
			jsonObj.put("sLuckyPosition", luckyPosition);
		} 
		catch (Exception e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}
	
	/**
	 * Package-private. It sets the defaults the constructor uses. SetJsonString does not call it,
	 * so a failed parse does not clear fields.
	 */
	void reset()
	{
		kyType = 0;
		luckyNumber = "";
		luckyColor = "";
		luckyPosition = "";
	}
}
