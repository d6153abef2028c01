/*
 * Parses the server configuration JSON into named providers kept in one map.
 */
package com.telmemex.assistant.mobile.market.bean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器配置对象
 *
 */

public class ConfigBean {
	
	/**
	 * 按名称保存的配置项
	 */
	public HashMap providers = new HashMap();
	
	/**
	 * Each of the keys scanProvider, ad and privacy whose value is a JSON object gets its own
	 * ConfigProvider, parsed and stored under that key; missing or non-object keys are skipped.
	 * Another call replaces providers for keys present again and keeps the rest.
	 */
	public void parseConfig(JSONObject json) throws JSONException {
		
		JSONObject scanProvider = json.optJSONObject("scanProvider");
		if(scanProvider != null) {
			ConfigProvider provider = new ConfigProvider(this);
			provider.parseProvider(scanProvider);
			providers.put("scanProvider", provider);
		}
		
		JSONObject ad = json.optJSONObject("ad");
		if(ad != null) {
			ConfigProvider provider = new ConfigProvider(this);
			provider.parseProvider(ad);
			providers.put("ad", provider);
		}
		
		JSONObject privacy = json.optJSONObject("privacy");
		if(privacy != null) {
			ConfigProvider provider = new ConfigProvider(this);
			provider.parseProvider(privacy);
			providers.put("privacy", provider);
		}
	}
	
}
