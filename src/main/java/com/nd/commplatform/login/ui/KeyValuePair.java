package com.nd.commplatform.login.ui;

/**
 * Plain key and value pair of strings; either may stay null until set.
 */
public class KeyValuePair {

	/** 索引值 */
	private String key;
	
	/** 显示值 */
	private String value;

	/**
	 * Returns key.
	 * 
	 * @return 索引值
	 */
	public String getKey() {
		return key;
	}

	/**
	 * Assigns key
	 *
	 * @param key 索引值
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns value.
	 * 
	 * @return 显示值
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Assigns value
	 *
	 * @param value 显示值
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
}
