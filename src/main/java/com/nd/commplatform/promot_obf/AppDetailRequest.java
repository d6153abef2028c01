/*
 * Builds a request for one app's detail. create constructs it, attaches the listener and executes
 * it at once; buildPayload supplies the JSON body and parseResult turns the reply into an
 * AppDetail. The platform name and firmware version are captured when the object is built.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDetailRequest extends BaseRequest {

	public static final int REQUEST_CODE = 102;

	private long appSoftId;
	private String channelUri;
	private String lastModified;

	private String platformName;
	private String firmwareVersion;

	protected AppDetailRequest(Context context, int requestId, long appSoftId,
			String channelUri, String lastModified) {
		super(context, requestId);

		this.appSoftId = appSoftId;
		this.channelUri = channelUri;
		// A null or empty lastModified becomes an empty string, so the payload always carries the
		// key.
		this.lastModified = TextUtils.isEmpty(lastModified) ? "" : lastModified;
		this.platformName = "Android";
		this.firmwareVersion = DeviceInfo.getFirmwareVersion();
	}

	public static final AppDetailRequest create(Context context, long appSoftId,
			String channelUri, String lastModified, ResponseListener listener) {
		AppDetailRequest request = new AppDetailRequest(context,
				REQUEST_CODE, appSoftId, channelUri, lastModified);
		request.setListener(listener);
		request.execute();

		return request;
	}

	@Override
	protected Object parseResult(int action, JSONObject json) {
		return parseAppDetail(action, json);
	}

	protected AppDetail parseAppDetail(int action, JSONObject json) {
		return new AppDetail(json);
	}

	@Override
	public void execute() {
		// Action and type are set before super.execute runs. The action is the request id, which
		// create sets to REQUEST_CODE.
		setAction(this.getRequestId());
		setType((byte) 0);
		super.execute();
	}

	@Override
	protected JSONObject buildPayload() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("AppSoftId", appSoftId);
		jsonObject.put("ChannelUri", channelUri);
		jsonObject.put("LastModified", lastModified);
		jsonObject.put("PlatformName", platformName);
		jsonObject.put("FirmwareVersion", firmwareVersion);
		return jsonObject;
	}
}
