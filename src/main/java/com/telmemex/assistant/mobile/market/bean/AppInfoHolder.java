/*
 * Holds an app's title, summary, icon URL and package name for display, each starting as an empty
 * string.
 */
package com.telmemex.assistant.mobile.market.bean;

public class AppInfoHolder {
	
	private String title = "";

	private String summary = "";
	
	/**
	 * iconUrl and packageName can be set but have no getters in this class.
	 */
	private String iconUrl = "";
	
	private String packageName = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
}
