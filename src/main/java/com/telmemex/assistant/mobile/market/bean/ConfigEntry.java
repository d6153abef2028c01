/*
 * One configuration item with icon, title, state and context, tied to the ConfigBean passed in.
 */
package com.telmemex.assistant.mobile.market.bean;

import org.json.JSONObject;

/**
 * 从服务器配置文件中解析出来的详细项
 *
 */

public class ConfigEntry {
	
	final ConfigBean owner;
	
	public ConfigEntry ( ConfigBean configBean ) {
		owner = configBean;
		state = 0;
	}
	
	
	public String iconUrl;
	
	/**
	 * 标题
	 */
	public String title;
	
	/**
	 * 状态
	 */
	public int state;
	
	/**
	 * 上下文
	 */
	public String context;
	
	/**
	 * Overwrites all four fields; missing keys give empty strings and a state of 0.
	 */
	public void parseEntry(JSONObject json) {
	    this.iconUrl = json.optString("icon");
	    this.title = json.optString("title");
	    this.state = json.optInt("state");
	    this.context = json.optString("context");
	}
	
}
