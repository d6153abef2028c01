/*
 * Wraps a person and a week date into the request JSON under the keys pepInfo and dateInfo. Each
 * part converts itself through its own JsonConvertible methods.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.JsonConvertible;

import org.json.JSONObject;

/** The request for a person's weekly fortune: the person and the Monday of the week. */
public class WeeklyFortuneRequest implements JsonConvertible {

	public PersonInfo person;
	public DateInfo date;

	public WeeklyFortuneRequest(PersonInfo person, DateInfo date) {
		this.person = person;
		this.date = date;
	}

	@Override
	public boolean SetJsonString(String jsonString) {
		try {
			// getString throws when a key is missing, which makes the whole read return false.
			JSONObject obj = new JSONObject(jsonString);
			person = new PersonInfo();
			person.SetJsonString(obj.getString("pepInfo"));
			date = new DateInfo();
			date.SetJsonString(obj.getString("dateInfo"));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public JSONObject ToJsonObject() {
		try {
			JSONObject obj = new JSONObject();
			// Both person and date must be set; a null one throws here and the method returns
			// null.
			obj.put("pepInfo", person.ToJsonObject());
			obj.put("dateInfo", date.ToJsonObject());
			return obj;
		} catch (Exception e) {
			return null;
		}
	}
}
