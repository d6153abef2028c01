/*
 * Describes what to launch (package, class, action, app name, intent URI and type) and converts it
 * to and from a flat JSON string with lowercase keys. The string constructor reads the keys that
 * toJson writes, so the two must keep the same key names.
 */
package com.ralrazo.CommData;

import org.json.JSONException;
import org.json.JSONObject;

public class LaunchTarget {
	private String packageName;
	private String className;
	private String action;
	private String appName;
	private String intentUri;
	private String type;

	/**
	 * Every field starts as empty text and the type starts as activity, so no getter returns null
	 * after this constructor.
	 */
	public LaunchTarget() {
		this.packageName = "";
		this.className = "";
		this.action = "";
		this.appName = "";
		this.intentUri = "";
		this.type = "activity";
	}

	/**
	 * This constructor sets no defaults, so null input leaves every field null. getString throws
	 * on the first missing key; fields read before it keep their values and the later ones stay
	 * null.
	 */
	public LaunchTarget(String jsonStr) {
		if (jsonStr != null) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				this.packageName = json.getString("packagename");
				this.className = json.getString("classname");
				this.action = json.getString("action");
				this.appName = json.getString("appname");
				this.intentUri = json.getString("intenturi");
				this.type = json.getString("type");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIntentUri() {
		return intentUri;
	}

	public void setIntentUri(String intentUri) {
		this.intentUri = intentUri;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public LaunchTarget setType(String type) {
		this.type = type;
		return this;
	}

	/**
	 * Returns null only when building the object throws JSONException.
	 */
	public String toJson() {
		try {
			JSONObject json = new JSONObject();
			json.put("packagename", this.packageName);
			json.put("classname", this.className);
			json.put("action", this.action);
			json.put("appname", this.appName);
			json.put("intenturi", this.intentUri);
			json.put("type", this.type);
			return json.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
