/*
 * Sends one binary request with code 0x005a carrying the requested type, and writes the reply into
 * the shared SdkState session fields. requestData stores the type, context and listener, builds
 * the handlers and sends. The payload object waits in pendingRequests under the returned request
 * id until handleResponse looks it up by that code. Every parsed outcome is passed to
 * dispatchResult.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

public class QueryTask extends RequestBase {
	private int requestType;
	/**
	 * Maps each request id to the BinaryPayload that receives its response bytes; the entry is
	 * removed once handled.
	 */
	private HashMap pendingRequests;
	
	private EmptyResultListener handlers;
	int requestId;
	private int handledId;
	ResponseParser response;
	
	private final short requestCode = 0x005a;

	public QueryTask() {
		pendingRequests = new HashMap();
	}

	/**
	 * Rebuilt on each requestData call; the receive, failure and timeout handlers all hold this
	 * task.
	 */
	private void initHandlers() {
		handlers = new EmptyResultListener();
		handlers.add(new QueryReceiveHandler(this));
		handlers.add(new QueryFailHandler(this));
		handlers.add(new QueryTimeoutHandler(this));
	}

	private void initConstants() {
		SdkState.sessionTag = response.getString(NetUtil.decode("AA8C9A8DB19E929A"));
	}

	/**
	 * The code is the request id used as the map key. Missing or empty data, and data that fails
	 * to parse, both report status -3.
	 */
	final void handleResponse(int code) {
		BinaryPayload payload = (BinaryPayload) pendingRequests.get(code);
		handledId = code;
		// Detaches the network listener and drops the map entry before the payload is parsed.
		cancelRequest();
		if (payload.getData() == null || payload.getData().length == 0) {
			dispatchResult(response, -3, null);
			return;
		} else {
			response = new ResponseParser(payload.getData());
			if (!response.isValid()) {
				Logger.error(tag, "Invalid data!", context);
				dispatchResult(response, -3, null);
				return;
			}
			int status = response.getErrorCode();
			if (0 == status) {
				Logger.info(tag, "success request data!", context);
				saveSession(status);
			}else {

				// Non-zero statuses are logged. Status 2 also marks the session inactive and
				// clears its key; 90002 marks it inactive and reloads only the tag.
				switch (status) {
				case 2:
					Logger.error(tag, "this error code is " + status, context);
					SdkState.sessionActive = false;
					SdkState.sessionKey = null;
					break;
				case 90002:
					Logger.error(tag, "this error code is " + status, context);
					SdkState.sessionActive = false;
					initConstants();
					break;
				default:
					Logger.error(tag, "this error code is " + status, context);
					break;
				}
			}
			dispatchResult(response, status, null);
		}
	}

	private void cancelRequest() {
		try {
			NetworkClient.getInstance().registerListener(requestId, null);
			pendingRequests.remove(handledId);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	private void saveSession(int status) {
		SdkState.sessionId = response.getString(NetUtil.decode("AA9691"));
		SdkState.sessionKey = response.getString(NetUtil
				.decode("AC9A8C8C969091B69B"));
		SdkState.sessionTag = response.getString(NetUtil.decode("AA8C9A8DB19E929A"));
		SdkState.sessionLoaded = true;

	}

	/**
	 * The id returned by the network client is both the map key and the return value.
	 */
	private int sendRequest() {
		BinaryPayload payload = new BinaryPayload();
		requestId = NetworkClient.getInstance().sendBinaryRequest(UrlConfig.getInstance().buildUrl(requestCode,
				UrlHolder.baseUrl), buildRequestBody(), payload, null, handlers, context);
		pendingRequests.put(requestId, payload);

		return requestId;
	}

	private byte[] buildRequestBody() {
		RequestEncoder encoder = new RequestEncoder((byte) 0,
				requestCode, context);
		return encoder.encode(buildParams());
	}

	private HashMap buildParams() {
		Logger.info("TAG", "Set request parameters!", context);
		RequestParams paramsMap = new RequestParams();
		paramsMap.addParam(NetUtil.decode("AA9691"), String
				.valueOf(requestType));
		return paramsMap;
	}

	public int requestData(int type, Context context, NdCallbackListener callbackListener) {
		requestType = type;
		this.context = context;
		listener = callbackListener;
		initHandlers();
		Logger.info(tag, "begin request data!", context);
		return sendRequest();
	}
}
