/*
 * Holds a person's identity and birth details, parsed from JSON and written back to it. The last
 * parsed object is kept in rawJson, and ToJsonObject writes the fields into that same object, so
 * keys this class does not manage pass through unchanged. When no raw object exists, ToJsonObject
 * builds one filled with fixed default keys. The lunar date in the output is always recomputed
 * from year, month and day through CalendarInfo.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.StringHelp;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfo implements JsonConvertible {
	public PersonInfo() {
		localId = -1;
		guid = "";
		personName = "";
		sex = "";
		host = false;
		year = 0;
		month = 0;
		day = 0;
		hour = 0;
		lunarHour = "";
		timestamp = 0;
		rawJson = null;
	}
	
	/**
	 * rawJson is assigned as a reference, so the copy and the source share one JSONObject, and
	 * ToJsonObject on either updates it for both.
	 */
	public PersonInfo(PersonInfo src) {
		localId = src.localId;
		guid = src.guid;
		personName = src.personName;
		sex = src.sex;
		year = src.year;
		month = src.month;
		day = src.day;
		hour = src.hour;
		lunarHour = src.lunarHour;
		host = src.host;
		timestamp = src.timestamp;
		rawJson = src.rawJson;
		
		extValue1 = src.extValue1;
		extValue2 = src.extValue2;
		extValue3 = src.extValue3;
		extValue4 = src.extValue4;
		extValue5 = src.extValue5;
		extValue6 = src.extValue6;
	}
	
	public long timestamp;
	public int localId;
	public String guid;
	public String personName;
	public String sex;
	public boolean host;
	public int year;
	public int month;
	public int day;
	public int hour;
	public String lunarHour;
	public JSONObject rawJson;

	public int extValue1 = 0;
	public int extValue2 = 0;
	public int extValue3 = 0;
	public int extValue4 = 0;
	public int extValue5 = 0;
	public int extValue6 = 0;

	@Override
	public boolean SetJsonString(String strJson) {
		JSONObject o = StringHelp.getJSONObject(strJson);
		
		// When getJSONObject gives null, the result is false and no field is touched.
		return o != null ? parseFields(o) : false;
	}

	@Override
	public JSONObject ToJsonObject() {
		JSONObject result = null;
		try {
			// Works on rawJson itself, so the returned object is the very instance kept in the
			// field, and later calls change it in place.
			JSONObject o = rawJson;
			if(o == null) {
				o = new JSONObject();
				fillDefaults(o);
				rawJson = o;
			} 
			else {
				// For an existing object only the lunar date is recomputed; location and time-zone
				// keys from the parse stay as they were.
				DateInfo dInfo = new DateInfo(year, month, day);
				dInfo = CalendarInfo.getInstance().Lunar(dInfo);
				o.put("iLlYear", dInfo.year);	
				o.put("iLlMonth", dInfo.month);
				o.put("iLlDay", dInfo.day);
			}
		
			o.put("dGuid", guid);
			o.put("sPersonName", personName);
			o.put("sSex", sex);
			// sex must not be null, or the catch makes the result null. Any value other than 男
			// gives 女士.
			o.put("sPersonTitle", sex.equals("男") ? "先生" : "女士");
			
			o.put("iYear", year);
			o.put("iMonth", month);
			o.put("iDay", day);
			o.put("sLlHour", lunarHour);
			o.put("iHour", hour);
			// Stored as 1 or 0, and parseFields reads it back as true only for 1.
			o.put("bIsHost", host? 1:0);
			
			// optInt gives 0 for a missing key, so only an explicit -1 is replaced.
			if(o.optInt("iMinute") == -1) {
				o.put("iMinute", 0);
			}
			
			result = o;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public boolean parseFields(JSONObject o) {
		try{
			// Accepts either the person object itself or a wrapper holding it under pepInfo. If
			// pepInfo is not an object, optJSONObject gives null and the parse returns false.
			if(o.has("pepInfo")) {
				o = o.optJSONObject("pepInfo");
			}
			
			// rawJson is set before the reads, so a failed parse still replaces it and may leave
			// some fields updated.
			rawJson = o;
			
			guid = o.getString("dGuid");
			personName = o.getString("sPersonName");
			sex = o.getString("sSex");
			lunarHour	= o.getString("sLlHour");
			
			year = o.getInt("iYear");
			month = o.getInt("iMonth");
			day = o.getInt("iDay");
			hour = o.getInt("iHour");
			
			host = o.getInt("bIsHost") == 1;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
	

	/**
	 * Package-private and final. The lunar keys come from year, month and day, so those must be
	 * set before the first ToJsonObject on an object without rawJson.
	 */
	final void fillDefaults(JSONObject out) throws JSONException {
		out.put("sBirthplace", "否|A|北京|市中心");
		out.put("bLeap", 0);
		out.put("iMinute", 0);
		
		DateInfo dInfo = new DateInfo(year, month, day);
		dInfo = CalendarInfo.getInstance().Lunar(dInfo);
		out.put("iLlYear", dInfo.year);	
		out.put("iLlMonth", dInfo.month);
		out.put("iLlDay", dInfo.day);
		
		out.put("sTimeZone", "E");
		out.put("sWdZone", "N");
		out.put("iLongitude", 116);
		out.put("iLongitude_ex", 27);
		out.put("iLatitude", 39);
		out.put("iLatitude_ex", 55);
		out.put("iTimeZone", -8);
		out.put("iDifRealTime", 0);
		out.put("sSaveUserInput", "");
		out.put("iGroupId", 0);
		out.put("sHeadPor", "000-1.png");
		out.put("iVerType", 0);
	}

}
