/*
 * Describes one piece of software, filled from a JSON string by SetJsonString. ToJsonObject
 * returns null, so nothing is written back to JSON. Several getters and setters are aliases for
 * the same fields, such as getSoftName for name and getDownloadUrl for softUrl. softCode and extra
 * are set only through their setters, and SoftTypeInfo extends the parse with more keys.
 */
package com.ralrazo.CommData;

import com.nd.calendar.util.StringHelp;

import java.io.Serializable;

import org.json.JSONObject;

public class SoftInfo  implements JsonConvertible,Serializable{
	private int id;
	private String name;
	private String company;
	private String iconPath;
	private String previewPath;
	private String describe;
	private String license;
	private String softUrl; 
	private float  rating;
	private String packageName;
	private String softCode;
	private int version;
	private String extra;
	
	/**
	 * Every listed key is required. The first missing or mistyped key prints the error and returns
	 * false, leaving fields set before it in place.
	 */
	@Override
	public boolean SetJsonString(String jsonSrc) {
		boolean flag = true;
		try
		{
			JSONObject jsonObject = StringHelp.getJSONObject(jsonSrc);
			setId(jsonObject.getInt("nSoftInfoId"));
			setVersion(jsonObject.getInt("nSoftInfoversion"));
			setName(jsonObject.getString("sSoftName"));
			setCompany(jsonObject.getString("sScompany"));
			setPreviewPath(jsonObject.getString("sPreviewPath"));
			setPackageName(jsonObject.getString("sPackageName"));
			setIconPath(jsonObject.getString("sIcoPath"));
			setDescribe(jsonObject.getString("sDsescribe"));
			setLicense(jsonObject.getString("sLicense"));
			setSoftUrl(jsonObject.getString("sSoftUrl"));
			// The rating arrives as a double and is narrowed to a float.
			setRating((float) jsonObject.getDouble("fRating"));
		}
		catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	@Override
	public JSONObject ToJsonObject() {
		return null;
	}
	
	public String getLicense() {
		return license;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getCompany() {
		return company;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public float getRating() {
		return rating;
	}

	public void setPreviewPath(String previewPath) {
		this.previewPath = previewPath;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getSoftUrl() {
		return softUrl;
	}

	public void setSoftUrl(String softUrl) {
		this.softUrl = softUrl;
	}

	public int getId() {
		return id;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public int getVersion() {
		return version;
	}

	public void setSoftCode(String softCode) {
		this.softCode = softCode;
	}

	public String getExtra() {
		return extra;
	}

	public String getSoftCode() {
		return softCode;
	}



	public String getSoftName() {
		return name;
	}

	public void setSoftName(String name) {
		this.name = name;
	}

	public String getSoftVersion() {
		return String.valueOf(version);
	}

	/** The version as stored text; text that is no number keeps 0. */
	public void setVersion(String version) {
		try {
			// Surrounding spaces are trimmed, so " 12 " gives 12; a null argument throws inside
			// the try and also gives 0.
			this.version = Integer.parseInt(version.trim());
		} catch (Exception e) {
			this.version = 0;
		}
	}

	public String getIcoPath() {
		return iconPath;
	}

	public String getPreviewPath() {
		return previewPath;
	}

	public String getDownloadUrl() {
		return softUrl;
	}

	public String getIntroduction() {
		return describe;
	}

	/**
	 * Returns extra, not describe; describe is what getIntroduction returns.
	 */
	public String getSummary() {
		return extra;
	}

	/** The rating as a whole number, shown as the rating count. */
	public int getRatingCount() {
		// Math.round rounds halves up, so 3.5 gives 4 and 3.4 gives 3.
		return Math.round(rating);
	}

	public void setSoftInfoId(int id) {
		this.id = id;
	}
}
