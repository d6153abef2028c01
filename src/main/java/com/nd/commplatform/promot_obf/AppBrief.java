/*
 * Holds a short app summary read from one JSON object; missing fields fall back to empty text, 0,
 * a version code of 1, or the detail URL passed in by the caller.
 */
package com.nd.commplatform.promot_obf;

import org.json.JSONObject;

public class AppBrief
{
	public String name;
	public String identifier;
	public String dispSize;
	public String icon;
	public int size;
	private int versionCode;
	public String detailUrl;

	public AppBrief(JSONObject obj, String defaultDetailUrl)
	{
		name = obj.optString("name", "");
		identifier = obj.optString("identifier", "");
		dispSize = obj.optString("disp_size", "");
		icon = obj.optString("icon", "");
		size = obj.optInt("size", 0);
		versionCode = obj.optInt("version_code", 1);
		detailUrl = obj.optString("detailUrl", defaultDetailUrl);
	}

	public int getVersionCode()
	{
		return versionCode;
	}

}
