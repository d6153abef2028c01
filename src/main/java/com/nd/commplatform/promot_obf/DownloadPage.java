/*
 * Wraps a download list reply. Each element of DownloadAppList is parsed in order into a
 * DownloadEntry, and the raw JSON is kept for getJson. An absent or empty array leaves the list
 * empty, not null.
 */
package com.nd.commplatform.promot_obf;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadPage {

	private JSONObject json;

	private ArrayList list;

	public DownloadPage(JSONObject json) {
		this.json = json;

		list = new ArrayList(17);
		JSONArray jsonArray = json.optJSONArray("DownloadAppList");
		if (jsonArray != null && jsonArray.length() != 0) {
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				list.add(new DownloadEntry(jsonArray.optJSONObject(i)));
			}
		}

	}

	public JSONObject getJson() {
		return json;
	}

	public final ArrayList getList() {
		return list;
	}

	@Override
	public String toString() {
		return "NdDownloadPage [mList=" + list + "]";
	}
}
