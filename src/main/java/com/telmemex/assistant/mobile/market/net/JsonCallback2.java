/*
 * Parses one page of a list response into a ListPage and calls onSuccess, or onFailure with either
 * the server's own Code or -98. It runs on whatever thread calls onResult. The detail and download
 * templates are read before any item is parsed, so parseResponse sees the ones from this response.
 */
package com.telmemex.assistant.mobile.market.net;

import com.telmemex.assistant.mobile.market.common.ListPage;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Callback of a list request (AppSearchLoader.search): onResult gets the raw response, which is
 * parsed into a ListPage ({"Code":0,"Result":{"items":[...],"total":n,"atLastPage":b}}), each
 * item through parseResponse. A result may carry the URL templates of its items' detail and
 * download links (detailTemplate, downloadTemplate; see AppBean.parseTemplate).
 */
public abstract class JsonCallback2 {
	/** The detail and download URL templates handed to the item parser (AppBean.parseTemplate). */
	protected String templateType;
	protected String templateStyle;

	public abstract Object parseResponse(JSONObject item);

	public abstract void onSuccess(ListPage page);

	public abstract void onFailure(int errorCode, String error);

	public void onResult(Object raw) {
		ListPage page = new ListPage();
		try {
			// A raw value that is not a String throws here and is reported as -98.
			JSONObject json = new JSONObject((String) raw);
			int code = json.optInt("Code", -1);
			if (code != 0) {
				// Passes the server's own code, not a fixed status as JsonCallback does.
				onFailure(code, json.optString("Message"));
				return;
			}
			JSONObject result = json.getJSONObject("Result");
			// A response without these keys keeps the templates from the previous page.
			templateType = result.optString("detailTemplate", templateType);
			templateStyle = result.optString("downloadTemplate", templateStyle);
			JSONArray items = result.optJSONArray("items");
			page.items = new ArrayList();
			for (int i = 0; items != null && i < items.length(); i++) {
				page.items.add(parseResponse(items.getJSONObject(i)));
			}
			// total defaults to the number of items parsed, and the page index defaults to 0.
			page.total = result.optInt("total", page.items.size());
			page.page = result.optInt("pi");
			// loading is true only when atLastPage is present and false; a missing flag counts as
			// the last page.
			page.loading = !result.optBoolean("atLastPage", true);
		} catch (Exception e) {
			onFailure(-98, String.valueOf(e.getMessage()));
			return;
		}
		onSuccess(page);
	}
}
