/*
 * Sends a binary request to service 95 and turns the reply into SDK login state. startRequest
 * stores the context and callback, registers three listeners and sends the encoded parameters,
 * keeping the payload under the returned id. onResponse looks the payload up, drops the
 * registration, parses the data and, on success, fills SdkState and saves it before dispatchResult
 * reports the final code.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;

import java.util.HashMap;

public class ThirdAccountRequest extends RequestBase {

	/**
	 * Set by sendRequest and read by unregisterRequest to clear the listener and the pending
	 * entry.
	 */
	int requestId;

	ResponseParser response;
	
	private EmptyResultListener listeners; 
	
	private final short serviceCode = 95;
	
	/**
	 * Maps a request id to the BinaryPayload the network client fills in; onResponse reads it and
	 * unregisterRequest removes it.
	 */
	private HashMap pendingRequests = new HashMap();

	/**
	 * 注册事件监听
	 */
	private void registerListeners() {
		listeners = new EmptyResultListener();
		listeners.add(new ThirdAccountRequestHandler(this));
		listeners.add(new ThirdAccountRequestObserver(this));
		listeners.add(new ThirdAccountRequestWatcher(this));
	}

	private int parseLoginResult() {
		int resultCode = 0;
		String resultCodeText = response.getString("ResultCode");
		// An absent ResultCode yields 0, and a present one that is not an integer yields 2001,
		// e.g. "abc" gives 2001 and "0" gives 0.
		resultCode = 2001;
		if (resultCodeText != null) {
			try {
				resultCode = Integer.parseInt(resultCodeText);
			} catch (Exception e) {
				resultCode = 2001;
			}
		} else {
			resultCode = 0;
		}

		if (resultCode == 0) {
			SdkState.uin = response.getString("Uin");
			SdkState.userName = response.getString("UserName");
			SdkState.nickName = response.getString("NickName");
			SdkState.checkSum = response.getString("CheckSum");
			String hasSetPassword = response.getString("HasSetPassword");
			// A missing HasSetPassword counts as set; otherwise only "1", after trimming, counts
			// as set.
			if (hasSetPassword == null) {
				SdkState.hasSetPassword = true;
			} else {
				hasSetPassword = hasSetPassword.trim();
				SdkState.hasSetPassword = hasSetPassword.equals("1") ;
			}
			SdkState.loggedIn = true;
			SdkState.sessionActive = true;
			// Runs after the SdkState fields are filled, since saveLoginState reads userName from
			// there.
			saveLoginState();
		}

		return resultCode;
	}

	private void onLoginSucceeded() {
	}

	private void saveLoginState() {
		PrefStore.saveUserName(context, SdkState.userName);
		PrefStore.saveNetworkInfo(context,
				NetUtil.getNetworkInfo(context));
		PrefStore.saveSession(context);
	}

	final void onResponse(int requestId) {
		BinaryPayload payload = (BinaryPayload) pendingRequests.get(requestId);
		unregisterRequest();
		int resultCode = 0;

		// Missing or empty data and data that fails isValid both report -3 to the callback.
		if (payload.getData() == null || payload.getData().length == 0) {
			resultCode = -3;
			dispatchResult(response, resultCode, null);
		} else {
			response = new ResponseParser(payload.getData());
			if (!response.isValid()) {
				Logger.warn(tag, "Invalid data!", context);
				resultCode = -3;
				dispatchResult(response, resultCode, null);
			} else {

				resultCode = response.getResultCode();
				// An outer code of 0 still runs parseLoginResult, whose own code replaces it; code
				// 2 only marks the session inactive, and any other code clears stored login info.
				switch (resultCode) {
				case 0:
					Logger.info(tag, "success request data!", context);

					resultCode = parseLoginResult();

					if (resultCode == 0) {
						onLoginSucceeded();
					} else {
						PrefStore.clearLoginInfo(context);
					}
					break;
				case 2:
					Logger.warn(tag, "this error code is " + resultCode, context);
					SdkState.sessionActive = false;
					break;
				default:
					Logger.warn(tag, "this error code is " + resultCode, context);
					PrefStore.clearLoginInfo(context);
					break;
				}

				dispatchResult(response, resultCode, null);
			}
		}
	}

	private void unregisterRequest() {
		try {
			NetworkClient.getInstance().registerListener(requestId, null);
			pendingRequests.remove(Integer.valueOf(requestId));
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private int sendRequest() {
		BinaryPayload payload = new BinaryPayload();

		NetworkClient client = NetworkClient.getInstance();
		
		UrlConfig.load();
		String url = UrlConfig.getUrl(serviceCode, UrlHolder.THIRD_ACCOUNT_PATH);

		byte[] body = buildRequestBody();

		requestId = client.sendBinaryRequest(url, body, payload, null, listeners, context);

		pendingRequests.put(requestId, payload);

		return requestId;
	}

	private byte[] buildRequestBody() {
		byte actionCode = 2;
		RequestEncoder encoder = new RequestEncoder(actionCode, serviceCode, context);
		HashMap params = buildRequestParams();

		return encoder.encode(params);
	}

	private HashMap buildRequestParams() {
		Logger.info("TAG", "Set request parameters!", context);

		HashMap params = new HashMap();

		String channelId = ChannelUtil.getChannelId(context);
		params.put("ChannelId", channelId);
		params.put("IsDebug", SdkState.debugMode ? "1" : "0");

		return params;
	}

	/**
	 * Sets the context and listeners that sendRequest and onResponse rely on, so it has to start
	 * each request.
	 */
	public int startRequest(Context context, NdCallbackListener callback) {
		this.context = context;
		this.listener = callback;
		registerListeners();
		Logger.info(tag, "begin request data!", context);

		return sendRequest();
	}
}
