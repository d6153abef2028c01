/*
 * Contract for objects that convert to a JSONObject and load from JSON text.
 */
package com.ralrazo.CommData;

import org.json.JSONObject;

public interface JsonConvertible {
	JSONObject ToJsonObject();
    boolean SetJsonString(String jsonString);
}
