/*
 * Holds one advertisement entry; parseJson copies each JSON key into a public field.
 */
package com.ralrazo.CommData;

import org.json.JSONObject;

public class AdInfo2 {
    public int adType = 0;
	public String ebsId;
	public String ebsName;
	public String ebsDesc;
	public String ebsUrl;
	public String imgUrl;
	public String softId = "";
	
	public boolean stopFlag;

	public String sRule;
    
	public void parseJson(JSONObject obj) {
		try {
			ebsId = obj.optString("ebsid");
			ebsName = obj.optString("ebsname");
			ebsDesc = obj.optString("ebsdesc");
			ebsUrl = obj.optString("ebsurl");
			imgUrl = obj.optString("imgurl");
			sRule = obj.optString("srule");
			adType = obj.optInt("adtype");
			softId = obj.optString("softid");
			
			// If bstop is missing or not a number, valueOf throws and the catch ignores it, so
			// stopFlag keeps its earlier value while the fields above stay set.
			stopFlag = Integer.valueOf(obj.optString("bstop")) == 1 ? true : false;
		} catch (Exception e) {
		}
	}

}
