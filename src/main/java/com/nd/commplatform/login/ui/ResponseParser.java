/*
 * Decodes the reply bytes as UTF-8 JSON once, at construction; any failure, null bytes included,
 * leaves json null, which isValid reports and the getters treat as absent.
 */
package com.nd.commplatform.login.ui;

import org.json.JSONObject;

/**
 * Reads one reply of the platform service: a JSON object carrying "ResultCode" (0 on success),
 * "Result" (a message) and the reply's fields.
 */
public class ResponseParser {
	private JSONObject json;

	public ResponseParser(byte[] data) {
		try {
			json = new JSONObject(new String(data, "UTF-8"));
		} catch (Exception e) {
			json = null;
		}
	}

	public boolean isValid() {
		return json != null;
	}

	public JSONObject getJson() {
		return json;
	}

	public int getResultCode() {
		// An invalid reply gives -3, the same code onRequestComplete uses, and a valid reply
		// without ResultCode gives 0.
		return json == null ? -3 : json.optInt("ResultCode", 0);
	}

	public int getErrorCode() {
		return getResultCode();
	}

	/** The field as text, null when absent. */
	public String getString(String key) {
		if (json == null || json.isNull(key)) {
			return null;
		}
		return json.opt(key).toString();
	}

	public String getField(String key) {
		return getString(key);
	}
}
