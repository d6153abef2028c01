/*
 * Reads day and night weather text plus sysdate from JSON. It returns false on any error, even
 * when some fields are already overwritten.
 */
package com.ralrazo.CommData;

import org.json.JSONObject;

public class WeatherText {
	private String dayText;
	private String nightText;
	private String sysDate;
	public boolean parse(String json){
		boolean result = false;
		try {
			JSONObject obj = new JSONObject(json);
			dayText = obj.getString("daytx");
			nightText = obj.getString("nighttx");
			sysDate = obj.getString("sysdate");
			result = true;
		} catch (Exception e) {
		}
		return result;
	}
}
