/*
 * Parses a user-action reply into a point count and its description, using 0 and an empty string
 * when keys are missing, and keeps the raw JSON for getJson.
 */
package com.nd.commplatform.promot_obf;

import org.json.JSONObject;

public class UserActionResult {

	private JSONObject json;

	private int points;
	private String pointDesc;

	public UserActionResult(JSONObject json) {
		this.json = json;

		points = json.optInt("Points", 0);
		pointDesc = json.optString("PointDesc", "");
	}

	public JSONObject getJson() {
		return json;
	}

	public final int getPoints() {
		return points;
	}

	public final String getPointDesc() {
		return pointDesc;
	}

	@Override
	public String toString() {
		return "NdUserActionResult [mPoints=" + points + ", mPointDesc="
				+ pointDesc + "]";
	}
}
