/*
 * Describes one downloadable resource, built from a list entry, from a detail response, or from a
 * Bundle written by toBundle. Both JSON paths end by reading the download link's query parameters.
 * These supply the file size, a decoded file name and, when none was given, the version code. The
 * detailed flag decides whether the extra statistics fields are read and written, so a Bundle
 * round trip keeps them only for detailed resources.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppResource
{

	private String resId;
	public String cateId;
	public String icon;
	public String title;
	public String developer;
	public String versionName;
	public String desc;
	public String size;
	public String price;
	public int fileSize;
	public int rank;
	public String[] snapshots;
	private String versionCode;
	public String packageName;
	public String fileName;
	public String downloadUrl;

	public boolean hasExtra;
	public boolean detailed;
	public int viewNumber;
	public int downloadNumber;
	public int ratingNumber;
	public String fwRequirement;
	public boolean fwCompliant;
	public String sharer;
	public String lan;
	public String category;
	public String updateTime;

	public AppResource(Bundle b)
	{
		resId = b.getString("id");
		cateId = b.getString("cateId");
		icon = b.getString("icon");
		title = b.getString("title");
		developer = b.getString("developer");
		versionName = b.getString("versionName");
		desc = b.getString("desc");
		size = b.getString("size");
		price = b.getString("price");
		fileSize = b.getInt("fileSize");
		rank = b.getInt("rank");
		snapshots = b.getStringArray("snapshot");
		versionCode = b.getString("versionCode");
		packageName = b.getString("packageName");
		fileName = b.getString("fileName");
		downloadUrl = b.getString("downloadUrl");

		// This key must match the one written in toBundle; when it is absent, the extra fields
		// keep their Java defaults.
		detailed = b.getBoolean("haha_detail", false);
		if (detailed) {
			viewNumber = b.getInt("viewNumber");
			downloadNumber = b.getInt("downloadNumber");
			ratingNumber = b.getInt("ratingNumber");
			fwRequirement = b.getString("fw_Requirement");
			fwCompliant = b.getBoolean("fw_Compliant");
			sharer = b.getString("sharer");
			lan = b.getString("lan");
			category = b.getString("category");
			updateTime = b.getString("updateTime");
		}
	}

	public AppResource(JSONObject obj, boolean detailed)
	{
		this.detailed = detailed;
		// A detail response nests the resource under "Result", while a list item is the resource
		// object itself.
		if (detailed) {
			parseDetailJson(obj.optJSONObject("Result"));
		} else {
			parseFromJson(obj);
		}
	}

	private void parseDownloadParams(String s)
	{
		Bundle b = SystemUtils.parseUrl(s);
		if (b != null) {
			if (b.containsKey("fsize")) {
				// An empty or non-numeric fsize leaves the file size at 0.
				try {
					fileSize = Integer.parseInt(b.getString("fsize"));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
			if (b.containsKey("resName")) {
				try {
					// The name in the link is percent-encoded, so "a%20b" becomes "a b".
					fileName = URLDecoder.decode(b.getString("resName"), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// A version code already taken from the JSON wins over the one in the link.
			if (TextUtils.isEmpty(versionCode)) {
				versionCode = b.getString("versionCode");
			}
		}
	}

	private void parseFromJson(JSONObject obj)
	{
		resId = obj.optString("resId", "");
		cateId = "";
		icon = obj.optString("icon", "");
		// Falls back to "name" when "resName" is missing or empty.
		title = obj.optString("resName", "");
		if (TextUtils.isEmpty(title)) {
			title = obj.optString("name", "");
		}
		developer = obj.optString("author", "");
		versionName = obj.optString("versionName", "");
		desc = "";
		size = obj.optString("size", "");
		price = obj.optString("price", "");
		fileSize = 0;
		// The star rating is doubled, so 3 stars give a rank of 6 and a missing value gives 2.
		rank = obj.optInt("star", 1);
		rank *= 2;

		// List entries carry no screenshots, so an empty array is stored rather than null.
		snapshots = new String[0];
		versionCode = obj.optString("versionCode", "");
		packageName = obj.optString("identifier", "");
		fileName = "";
		downloadUrl = obj.optString("downloadUrl", "");
		parseDownloadParams(downloadUrl);
	}

	private void parseDetailJson(JSONObject obj)
	{
		// A null object leaves every field at its Java default.
		if (obj != null) {
			resId = obj.optString("resId", "");
			cateId = obj.optString("cateId", "");
			icon = obj.optString("icon", "");
			title = obj.optString("resName", "");
			if (TextUtils.isEmpty(title)) {
				title = obj.optString("name", "");
			}
			developer = obj.optString("author", "");
			versionName = obj.optString("version", "");
			desc = obj.optString("desc", "");
			size = obj.optString("size", "");
			price = obj.optString("price", "");
			fileSize = 0;
			rank = obj.optInt("star", 1);
			rank *= 2;

			JSONArray arr = obj.optJSONArray("snapshots");
			if (arr != null) {
				int len = arr.length();
				snapshots = new String[len];
				for (int i = 0; i < len; ++i) {
					try {
						// An element that cannot be read as a string leaves its slot null.
						snapshots[i] = arr.getString(i);
					} catch (JSONException ex) {
						ex.printStackTrace();
					}
				}
			} else {
				snapshots = new String[0];
			}

			// Detail responses give no version code here, so it can only come from the link
			// parameters read below.
			versionCode = "";
			packageName = obj.optString("identifier", "");
			fileName = "";
			downloadUrl = obj.optString("downloadUrl", "");

			viewNumber = obj.optInt("viewNumber", 0);
			downloadNumber = obj.optInt("downloadNumber", 0);
			// Unlike the other counters, a missing rating count defaults to 1.
			ratingNumber = obj.optInt("ratingNumber", 1);
			fwRequirement = obj.optString("fw_Requirement", "");
			fwCompliant = obj.optBoolean("fw_Compliant", false);
			sharer = obj.optString("sharer", "");
			lan = obj.optString("lan", "");
			category = obj.optString("category", "");
			updateTime = obj.optString("updateTime", "");

			parseDownloadParams(downloadUrl);
		}
	}

	public String getFilePath(Context context)
	{
		return null;
	}

	public Bundle toBundle()
	{
		Bundle b = new Bundle();
		b.putString("id", resId);
		b.putString("cateId", cateId);
		b.putString("icon", icon);
		b.putString("title", title);
		b.putString("developer", developer);
		b.putString("versionName", versionName);
		b.putString("desc", desc);
		b.putString("size", size);
		b.putString("price", price);
		b.putInt("fileSize", fileSize);
		b.putInt("rank", rank);
		// A null array is written as an empty one, so a Bundle made by this method always holds a
		// snapshot array.
		b.putStringArray("snapshot", snapshots == null ? new String[0] : snapshots);
		b.putString("versionCode", versionCode);
		b.putString("packageName", packageName);
		b.putString("fileName", fileName);
		b.putString("downloadUrl", downloadUrl);

		// Stored so that the Bundle constructor knows whether to read the extra fields below.
		b.putBoolean("haha_detail", detailed);
		if (detailed) {
			b.putInt("viewNumber", viewNumber);
			b.putInt("downloadNumber", downloadNumber);
			b.putInt("ratingNumber", ratingNumber);
			b.putString("fw_Requirement", fwRequirement);
			b.putBoolean("fw_Compliant", fwCompliant);
			b.putString("sharer", sharer);
			b.putString("lan", lan);
			b.putString("category", category);
			b.putString("updateTime", updateTime);
		}

		return b;
	}

	public int getIntId()
	{
		int ret = 0;
		try {
			// Returns 0 when the id is null or not a number.
			ret = Integer.parseInt(resId);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public int getVersionCode()
	{
		int ret = 1;
		try {
			// Falls back to 1 when the code is empty, null or not numeric.
			ret = Integer.parseInt(versionCode);
		} catch (NumberFormatException ex) {
			System.out.println(title + " illegal version code:" + versionCode);
		}
		return ret;
	}

	public boolean isDetailed()
	{
		return detailed;
	}

}
