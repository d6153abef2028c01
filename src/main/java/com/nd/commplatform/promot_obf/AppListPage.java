/*
 * Parses one page of an app list response. The tag details and the last-page flag come from its
 * "Result" object. Each element of the "items" array becomes a non-detailed AppResource in the
 * items vector, which getItems hands out directly.
 */
package com.nd.commplatform.promot_obf;

import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListPage
{
	public String tagName;
	public String tagIcon;
	public String tagSummary;
	public int pageIndex;
	public boolean atLastPage;
	public Vector items;

	public AppListPage(int pagerIdx, JSONObject resp)
	{
		this.pageIndex = pagerIdx;
		items = new Vector(30);
		// Without "Result" the page keeps an empty list, and atLastPage stays false.
		JSONObject rs = resp.optJSONObject("Result");
		if (rs != null) {
			parsePage(rs);
		}
	}

	private void parsePage(JSONObject obj)
	{
		JSONObject tag = obj.optJSONObject("tag");
		if (tag != null) {
			tagName = tag.optString("name", "");
			tagIcon = tag.optString("icon", "");
			tagSummary = tag.optString("summary", "");
		}
		// A missing flag counts as being on the last page.
		atLastPage = obj.optBoolean("atLastPage", true);
		JSONArray arr = obj.optJSONArray("items");
		if (arr != null) {
			Vector v = items;
			int len = arr.length();
			for (int i = 0; i < len; ++i) {
				JSONObject jo = arr.optJSONObject(i);
				v.add(new AppResource(jo, false));
			}
		}
	}

	public List getItems()
	{
		return items;
	}
}
