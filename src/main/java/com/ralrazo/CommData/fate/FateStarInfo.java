/*
 * Holds four fate and star strings read from and written to JSON under fixed keys. A successful
 * parse also copies the sZw pair into title and detail.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import org.json.JSONException;
import org.json.JSONObject;

public class FateStarInfo implements JsonConvertible {
	public FateStarInfo()
	{
		bzFate = "";
		bzFateExp = "";
		zwStar = "";
		zwStarExp = "";
	}
	
	public String bzFate;
	public String bzFateExp;
	public String zwStar;
	public String zwStarExp;
	/** The main star and its explanation, as the fortune screen shows them. */
	public String title;
	public String detail;
	
	@Override
	public boolean SetJsonString(String strJson) {
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			bzFate = jsonObj.getString("sBzFate");
			bzFateExp = jsonObj.getString("sBzFateExp");
			zwStar = jsonObj.getString("sZwStar");
			zwStarExp = jsonObj.getString("sZwStarExp");
			// title and detail stay null on a fresh object and change only when a parse succeeds.
			// ToJsonObject does not write them.
			title = zwStar;
			detail = zwStarExp;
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
			jsonObj.put("sBzFate", bzFate);
			jsonObj.put("sBzFateExp", bzFateExp);
			jsonObj.put("sZwStar", zwStar);
			jsonObj.put("sZwStarExp", zwStarExp);
		}catch (JSONException e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}
}
