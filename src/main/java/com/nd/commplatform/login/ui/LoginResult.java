/*
 * A bag of named values plus a fixed id. get, getObject and getParam all read the same map, and
 * put and setArgument both write it, so a value stored under either setter's name can be read
 * through every getter.
 */
package com.nd.commplatform.login.ui;

import java.util.HashMap;

/**
 * What one page hands to the next (or back to its opener): the id of the page or request it
 * belongs to and named values.
 */
public class LoginResult {
	private final int id;
	/**
	 * A later put on the same key replaces the earlier value, a missing key reads as null, and
	 * null keys are allowed.
	 */
	private final HashMap<String, Object> values = new HashMap<String, Object>();

	public LoginResult(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public Object getObject(String key) {
		return values.get(key);
	}

	public Object getParam(String key) {
		return values.get(key);
	}

	public void setArgument(String key, Object value) {
		values.put(key, value);
	}
}
