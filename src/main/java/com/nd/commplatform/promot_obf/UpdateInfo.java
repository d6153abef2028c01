package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class UpdateInfo
{
	public boolean updateAtOnce;
	public String versionName;
	public String fileUrl;
	public String updateContent;
	public String updateTime;
	public int size;

	public boolean success = false;

	public UpdateInfo(JSONObject obj)
	{
		// A missing code falls back to a non-zero value, so success stays false.
		int code = obj.optInt("Code", 10052);
		if (code == 0) {
			JSONObject rs = obj.optJSONObject("Result");
			if (rs != null) {
				parseResult(rs);
				success = true;
			}
		}
	}

	private void parseResult(JSONObject obj)
	{
		// Only the value 1 means an immediate update; 0, a missing value or any other number gives
		// false.
		updateAtOnce = (obj.optInt("updateAtOnce", 0) == 1);
		versionName = obj.optString("versionName", "");
		fileUrl = obj.optString("fileUrl", "");
		updateContent = obj.optString("updateContent", "");
		updateTime = obj.optString("updateTime", "");
		size = obj.optInt("size", 0);
	}

	public DownloadInfo toDownloadInfo(Context context)
			throws PackageManager.NameNotFoundException
	{
		return new DownloadInfo(context, this);
	}

}
