/*
 * Pairs a PersonInfo with a DateInfo and converts them to and from JSON under the keys pepInfo and
 * dateInfo.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import org.json.JSONObject;

public class PersonDatePair implements JsonConvertible {
	/**
	 * The constructor replaces these defaults with its arguments, which may be null. A null part
	 * makes ToJsonObject throw, and the catch returns null.
	 */
	public PersonInfo person = new PersonInfo(); 
	public DateInfo dateInfo = new DateInfo();
	
	public PersonDatePair(PersonInfo pepInfo, DateInfo dayInfo)
	{
		person = pepInfo;
		dateInfo = dayInfo;
	}
	
	@Override
	public boolean SetJsonString(String strJson) {
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			// Fresh objects replace the ones passed to the constructor, so parsing does not alter
			// those instances. The nested parse results are not checked.
			person = new PersonInfo();
			dateInfo = new DateInfo();
			person.SetJsonString(jsonObj.getString("pepInfo"));
			dateInfo.SetJsonString(jsonObj.getString("dateInfo"));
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
			jsonObj.put("pepInfo", person.ToJsonObject());
			jsonObj.put("dateInfo", dateInfo.ToJsonObject());
		} 
		catch (Exception e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}
}
