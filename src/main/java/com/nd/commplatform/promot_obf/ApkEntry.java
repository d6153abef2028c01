/*
 * Builds an app entry from a JSON object in which every missing text field becomes an empty
 * string. It then reads the query parameters of the download link to fill fileSize and, if needed,
 * the version code. getVersionCode turns the stored text into a number only when it is asked for.
 */
package com.nd.commplatform.promot_obf;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class ApkEntry
{
	public String name;
	public String identifier;
	public String versionName;
	public String size;
	public String icon;
	public int fileSize;
	private String versionCode;
	public String downloadUrl;
	public String detailUrl;

	public ApkEntry(JSONObject obj)
	{
		name = obj.optString("name", "");
		identifier = obj.optString("identifier", "");
		versionName = obj.optString("versionName", "");
		size = obj.optString("size", "");
		icon = obj.optString("icon", "");
		fileSize = 0;
		versionCode = obj.optString("versionCode", "");
		downloadUrl = obj.optString("downloadUrl", "");
		detailUrl = obj.optString("detailUrl", "");

		// Runs after versionCode has been read from the JSON, so a code given there wins over one
		// found in the link.
		parseDownloadParams(downloadUrl);
	}

	/**
	 * Link parameters supply fileSize and, if the JSON gave none, the version code; a non-numeric
	 * fsize leaves fileSize at 0.
	 */
	private void parseDownloadParams(String s)
	{
		Bundle b = SystemUtils.parseUrl(s);
		if (b != null) {
			if (b.containsKey("fsize")) {
				try {
					fileSize = Integer.parseInt(b.getString("fsize"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			if (TextUtils.isEmpty(versionCode)) {
				versionCode = b.getString("versionCode");
			}
		}
	}

	public int getVersionCode()
	{
		int ret = 1;
		try {
			// An empty, null or non-numeric code falls back to 1, so "" gives 1 while "12" gives
			// 12.
			ret = Integer.parseInt(versionCode);
		} catch (Exception ex) {
			System.out.println(name + " illegal version code:" + versionCode);
		}
		return ret;
	}
}
