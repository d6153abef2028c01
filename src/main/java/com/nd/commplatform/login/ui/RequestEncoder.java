/*
 * Serializes a request as UTF-8 JSON: the fixed header fields go in first, then each map entry
 * keyed by String.valueOf, so a later entry with the same name overwrites a header.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Builds the body of a platform request: the action code, message type, the app's id and the
 * session, then the request's own parameters, as one JSON object. A raw body (type 2, the
 * payment pages' JSON) is sent as it is.
 */
public class RequestEncoder {
	private final byte messageType;
	private final short actionCode;
	private final Context context;

	public RequestEncoder(byte messageType, short actionCode, Context context) {
		this.messageType = messageType;
		this.actionCode = actionCode;
		this.context = context;
	}

	public byte[] encode(Map params) {
		try {
			JSONObject json = new JSONObject();
			json.put("Act", actionCode);
			json.put("MsgType", messageType);
			json.put("AppId", PlatformManager.getInstance().getAppId());
			// SessionId is left out entirely while SdkState.sessionId is null.
			if (SdkState.sessionId != null) {
				json.put("SessionId", SdkState.sessionId);
			}
			if (params != null) {
				for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
					Map.Entry e = (Map.Entry) it.next();
					json.put(String.valueOf(e.getKey()), e.getValue());
				}
			}
			return json.toString().getBytes("UTF-8");
		} catch (Exception e) {
			// Any failure, including a value JSONObject rejects such as NaN, gives an empty body
			// instead of an exception.
			return new byte[0];
		}
	}

	/**
	 * Returns the bytes untouched; the type and action code given to the constructor play no part
	 * here.
	 */
	public byte[] encode(byte[] body) {
		return body;
	}
}
