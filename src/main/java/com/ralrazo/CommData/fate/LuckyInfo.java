/*
 * Holds nine strings, pairs of bad and lucky direction, color and number plus kyList, yunShi and
 * kyUrl, converted to and from JSON under lowercase keys. The constructor starts every field as an
 * empty string.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import org.json.JSONObject;

public class LuckyInfo implements JsonConvertible {
	public LuckyInfo()
	{
		badDir = "";
		luckDir = "";
		badColor = "";
		luckColor = "";
		badNum = "";
		luckNum = "";
		kyList = "";
		yunShi = "";
		kyUrl = "";
	}

	public String badDir;
	public String luckDir;
	public String badColor;
	public String luckColor;
	public String badNum;
	public String luckNum;
	public String kyList;
	public String yunShi;
	public String kyUrl;

	@Override
	public boolean SetJsonString(String strJson) {
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			// Keys are read in order. A missing key throws and returns false, leaving earlier
			// fields updated and later ones unchanged.
			badDir = jsonObj.getString("baddir");
			luckDir = jsonObj.getString("luckdir");
			badColor = jsonObj.getString("badcolor");
			luckColor = jsonObj.getString("luckcolor");
			badNum = jsonObj.getString("badnum");
			luckNum = jsonObj.getString("lucknum");
			kyList = jsonObj.getString("kylist");
			yunShi = jsonObj.getString("yunshi");
			kyUrl = jsonObj.getString("kyurl");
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
			// Uses exactly the keys that SetJsonString reads, so output parses back into an equal
			// object.
			jsonObj.put("baddir", badDir);
			jsonObj.put("luckdir", luckDir);
			jsonObj.put("badcolor", badColor);
			jsonObj.put("luckcolor", luckColor);
			jsonObj.put("badnum", badNum);
			jsonObj.put("lucknum", luckNum);
			jsonObj.put("kylist", kyList);
			jsonObj.put("yunshi", yunShi);
			jsonObj.put("kyurl", kyUrl);	
		} 
		catch (Exception e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}
}
