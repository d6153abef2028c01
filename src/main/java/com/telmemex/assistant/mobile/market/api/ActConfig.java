/*
 * Holds two lookup tables from the server, both keyed by int id: act overrides for outgoing
 * requests, and client text values. load restores both tables from local stores. fetchConfig
 * refreshes them from the config endpoint and saves them on success. applyAct and getActText read
 * them. The state is static and shared by every caller.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.util.SparseArray;

import com.telmemex.assistant.mobile.market.storage.ActConfigStore;
import com.telmemex.assistant.mobile.market.storage.ParamConfigStore;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActConfig {
	/**
	 * Maps an act id to its replacement act string; load and parseConfig replace the whole table.
	 */
	private static SparseArray acts = new SparseArray();

	private static SparseArray clientConfig = new SparseArray();

	/**
	 * Returns the clientConfig value for the id, or null when none is stored.
	 */
	public static String getActText(int actId) {
		CharSequence ret = (CharSequence) clientConfig.get(actId);
		return (String) ret;
	}

	/**
	 * Callers must put the act param first, as getDetailUrl does with 226, because a missing or
	 * empty act throws RuntimeException. If acts maps 226 to a value, setAct receives that value;
	 * otherwise the request keeps its own act.
	 */
	public static void applyAct(int act, RequestBuilder rb) {
		String actValue = rb.getParam("act");

		if (actValue == null || "".equals(actValue)) {
			throw new RuntimeException("act \u6d93\u5d85\u74e8\u9366\ue7d2\u7d1d\u6d93\u5d85\u5391\u7481\u544a\u6d5b\u93b9\ufffd");
		}
		String realAct = (String) acts.get(act);
		if (realAct != null) {
			// 服务端有了新的act
			rb.setAct(realAct);
		}
	}

	public static void load(Context context) {
		acts = ActConfigStore.loadActConfig(context);
		clientConfig = ParamConfigStore.loadParamConfig(context);
	}

	private static void parseConfig(JSONObject jsonObject) throws JSONException {
		SparseArray actConfig = new SparseArray();
		SparseArray config = new SparseArray();
		JSONArray actJsonArray = jsonObject.getJSONArray("acts");
		if (actJsonArray != null) {
			int length = actJsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject item = actJsonArray.getJSONObject(i);
				int key = item.getInt("key");
				String value = item.getString("value");
				actConfig.put(key, value);
			}
		}

		if (jsonObject.has("clientConfig")) {
			JSONArray configJsonArray = jsonObject.getJSONArray("clientConfig");
			if (configJsonArray != null) {
				int length = configJsonArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject item = configJsonArray.getJSONObject(i);
					int key = item.getInt("key");
					String value = item.getString("value");
					config.put(key, value);
				}
			}
		}

		// Both tables are built in locals and assigned only after every entry parses, so a
		// JSONException partway through an array leaves the previous tables in place.
		acts = actConfig;
		clientConfig = config;
	}

	public static void fetchConfig(Context context) {
		try {
			JSONObject object = NetworkApi.fetchJson(context,
					ApiUrls.getConfigUrl(context));
			if (object != null) {
				int code = object.getInt("Code");
				// Only a Code of 0 replaces and saves the tables; any failure is printed and the
				// current tables stay.
				if (code == 0) {
					parseConfig(object.getJSONObject("Result"));
					saveConfig(context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void saveConfig(Context context) {
		ActConfigStore.saveActConfig(context, acts);
		ParamConfigStore.saveParamConfig(context, clientConfig);
	}
}
