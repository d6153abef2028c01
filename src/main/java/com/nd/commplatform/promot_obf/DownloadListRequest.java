/*
 * Requests download entries for one or more app soft ids. create builds the request, attaches the
 * listener and executes it. buildPayload sends the ids as one comma-separated string along with
 * the platform name and firmware version, and parseResult wraps the reply in a DownloadPage. The
 * public constructor does not execute; its caller calls execute itself.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadListRequest extends BaseRequest {

	public static final int REQUEST_CODE = 103;

	private List appSoftIds;

	private String platformName;
	private String firmwareVersion;

	protected DownloadListRequest(Context context, int requestId,
			List appSoftIds) {
		super(context, requestId);

		this.appSoftIds = appSoftIds;
		this.platformName = "Android";
		this.firmwareVersion = DeviceInfo.getFirmwareVersion();
	}

	public DownloadListRequest(Context context, List appSoftIds) {
		this(context, REQUEST_CODE, appSoftIds);
	}

	public static final DownloadListRequest create(Context context,
			int appSoftId, ResponseListener listener) {
		ArrayList list = new ArrayList(2);
		list.add(Integer.valueOf(appSoftId));
		return create(context, list, listener);
	}

	public static final DownloadListRequest create(Context context,
			List appSoftIds, ResponseListener listener) {
		DownloadListRequest request = new DownloadListRequest(context,
				REQUEST_CODE, appSoftIds);
		request.setListener(listener);
		request.execute();

		return request;
	}

	/**
	 * Every list element must be an Integer, or the cast throws ClassCastException. For example,
	 * [5, 7, 9] appends "5,", "7," and "9," and then drops the last comma to give "5,7,9". A
	 * single id gives "5", and a null or empty list gives "".
	 */
	private String toIdString(List appSoftIds) {
		if (appSoftIds == null || appSoftIds.size() == 0) {
			return "";
		} else if (appSoftIds.size() == 1) {
			return String.valueOf(((Integer) appSoftIds.get(0)).intValue());
		} else {
			// Eleven characters per id covers the ten digits of the largest int plus one
			// separator.
			int approxemateLength = 11 * appSoftIds.size();
			StringBuilder builder = new StringBuilder(approxemateLength);
			Iterator iterator = appSoftIds.iterator();
			while (iterator.hasNext()) {
				int appSoftId = ((Integer) iterator.next()).intValue();
				builder.append(appSoftId);
				builder.append(',');
			}
			// REMOVE THE EXCEEDING COMMA
			builder.deleteCharAt(builder.length() - 1);

			return builder.toString();
		}
	}

	@Override
	protected Object parseResult(int action, JSONObject json) {
		return parseDownloadPage(action, json);
	}

	protected DownloadPage parseDownloadPage(int action, JSONObject json) {
		return new DownloadPage(json);
	}

	@Override
	public void execute() {
		setAction(this.getRequestId());
		setType((byte) 0);
		super.execute();
	}

	@Override
	protected JSONObject buildPayload() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("AppSoftId", toIdString(appSoftIds));
		jsonObject.put("PlatformName", platformName);
		jsonObject.put("FirmwareVersion", firmwareVersion);
		return jsonObject;
	}
}
