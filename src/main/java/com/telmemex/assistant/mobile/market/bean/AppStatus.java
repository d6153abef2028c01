/*
 * Mutable holder for one app's state code, name, version, file path, icon reference and a count,
 * read and written through getters and setters.
 */
package com.telmemex.assistant.mobile.market.bean;

public class AppStatus {

	/**
	 * state and count start at 0 and the strings at null until set.
	 */
	private int state;
	
	private String name;
	
	private String version;
	
	private String path;

	private String icon;
	
	private int count;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	public void setCount(int count){
		this.count = count;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getVersion() {
		return version;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
	
	public String getPath() {
		return path;
	}
	
	public int getCount() {
		return count;
	}
	
}
