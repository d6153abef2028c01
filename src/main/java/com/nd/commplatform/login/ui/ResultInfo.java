/*
 * Wraps a reply object and uses an empty one in place of null, so a missing AccountId gives null
 * and a missing or non-1 IsNew gives false.
 */
package com.nd.commplatform.login.ui;

import org.json.JSONObject;

/**
 * A platform reply about the account: the account id it names, whether that account is new,
 * and the reply itself.
 */
public class ResultInfo {
	private final JSONObject data;

	public ResultInfo(JSONObject data) {
		this.data = data == null ? new JSONObject() : data;
	}

	public JSONObject getData() {
		return data;
	}

	public String getAccountId() {
		return data.optString("AccountId", null);
	}

	public boolean isNewAccount() {
		return data.optInt("IsNew", 0) == 1;
	}
}
