/*
 * Sends the game-list request (action 101) through BaseRequest and turns the reply into an
 * AppAndAdsList. create builds the request, wires its listener and executes it in one call.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the promotion service for the game list and the ads banners, sending the stamps of the
 * copies held so the service can tell what changed.
 */
public class AppListRequest extends BaseRequest {
	public static final int REQUEST_CODE = 101;

	private final String appLastModified;
	private final String adsLastModified;

	protected AppListRequest(Context context, String appLastModified, String adsLastModified) {
		super(context, REQUEST_CODE);
		// A null stamp is sent as an empty string, so both stamp keys always appear in the
		// payload.
		this.appLastModified = appLastModified == null ? "" : appLastModified;
		this.adsLastModified = adsLastModified == null ? "" : adsLastModified;
	}

	public static final AppListRequest create(Context context, String appLastModified,
			String adsLastModified, ResponseListener listener) {
		AppListRequest request = new AppListRequest(context, appLastModified, adsLastModified);
		request.setListener(listener);
		// The action code is set here and is also given to the BaseRequest constructor.
		request.setAction(REQUEST_CODE);
		request.execute();
		return request;
	}

	@Override
	protected JSONObject buildPayload() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("AppLastModified", appLastModified);
		jsonObject.put("AdsLastModified", adsLastModified);
		jsonObject.put("PlatformName", "Android");
		jsonObject.put("FirmwareVersion", DeviceInfo.getFirmwareVersion());
		return jsonObject;
	}

	@Override
	protected Object parseResult(int action, JSONObject json) {
		return new AppAndAdsList(json);
	}
}
