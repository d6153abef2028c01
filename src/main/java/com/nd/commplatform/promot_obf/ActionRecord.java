/*
 * Holds one record of a user action on an app and turns it into JSON for sending. The constructor
 * and setters fill the fields, and toJson or toJsonWithImei build a new JSONObject from them on
 * each call. Both serializers pass actionTime through formatTime, so the JSON carries a local-time
 * text stamp rather than the raw millisecond value.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionRecord {

	/**
	 * Values meant for actionType; nothing in the class checks that actionType is one of them.
	 */
	public static final int ACTION_TYPE_FIRST = 1;
	public static final int ACTION_TYPE_SECOND = 2;

	private long appSoftId;
	private String appSoftName;

	private int actionType;
	private String channelUri;
	private String packageUri;

	private long actionTime;

	public ActionRecord(long appSoftId, String appSoftName, int actionType,
			String channelUri, String packageUri, long actionTime) {
		this.appSoftId = appSoftId;
		this.appSoftName = appSoftName;
		this.actionType = actionType;
		this.channelUri = channelUri;
		this.packageUri = packageUri;
		this.actionTime = actionTime;
	}

	/**
	 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss, zero-padded, in the device's default time
	 * zone. The Date getters are offset-based: getYear counts from 1900 and getMonth starts at 0,
	 * so the first month prints as 01.
	 */
	public static String formatTime(long timeMillis) {
		Date date = new Date(timeMillis);
		int year = date.getYear() + 1900;
		int month = date.getMonth() + 1;
		int day = date.getDate();
		int hour = date.getHours();
		int minute = date.getMinutes();
		int second = date.getSeconds();
		return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month,
				day, hour, minute, second);
	}

	/**
	 * Shorter form without PackageUri, IMEI or Platform. String fields are put as they are, and
	 * JSONObject.put drops the key when the value is null.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("AppSoftId", appSoftId);
		jsonObject.put("AppSoftName", appSoftName);
		jsonObject.put("ActionType", actionType);
		jsonObject.put("ChannelUri", channelUri);
		jsonObject.put("ActionTime", formatTime(actionTime));
		return jsonObject;
	}

	/**
	 * Superset of toJson that adds PackageUri, the device IMEI and a fixed Platform value.
	 */
	public JSONObject toJsonWithImei(Context context) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("AppSoftId", appSoftId);
		jsonObject.put("AppSoftName", appSoftName);
		jsonObject.put("ActionType", actionType);
		jsonObject.put("ChannelUri", channelUri);
		jsonObject.put("PackageUri", packageUri);

		jsonObject.put("ActionTime", formatTime(actionTime));

		// A null or empty IMEI is sent as an empty string, so the IMEI key is always present.
		String imei = DeviceInfo.getImei(context);
		jsonObject.put("IMEI", TextUtils.isEmpty(imei) ? "" : imei);
		jsonObject.put("Platform", 8);
		return jsonObject;
	}

	public final void setActionType(int actionType) {
		this.actionType = actionType;
	}

	public final void setAppSoftName(String appSoftName) {
		this.appSoftName = appSoftName;
	}

	public final long getAppSoftId() {
		return appSoftId;
	}

	public final void setAppSoftId(long appSoftId) {
		this.appSoftId = appSoftId;
	}

	public final String getAppSoftName() {
		return appSoftName;
	}

	public final void setActionTime(long actionTime) {
		this.actionTime = actionTime;
	}

	public final void setPackageUri(String packageUri) {
		this.packageUri = packageUri;
	}

	public final int getActionType() {
		return actionType;
	}

	public final String getChannelUri() {
		return channelUri;
	}

	public final void setChannelUri(String channelUri) {
		this.channelUri = channelUri;
	}

	public final String getPackageUri() {
		return packageUri;
	}

	public final long getActionTime() {
		return actionTime;
	}
}
