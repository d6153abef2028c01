/*
 * Simple mutable key/value holder for two strings, with no checks.
 */
package com.nd.commplatform.login.ui;

public class KeyValuePair2 {	
	private String key;
	private String value;
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
