/*
 * A plain String-to-String HashMap; add is put without the return value, so a repeated key keeps
 * only the last value.
 */
package com.nd.commplatform.login.ui;

import java.util.HashMap;

/**
 * The parameters of one request, as RequestEncoder writes them.
 */
class ParamMap extends HashMap<String, String> {

	void add(String key, String value) {
		put(key, value);
	}
}
