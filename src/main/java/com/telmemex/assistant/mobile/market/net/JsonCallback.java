/*
 * Callback for AppSearchLoader.load. Only parseJson must be written, since onSuccess and onFailure
 * do nothing unless overridden. A JSONException from parseJson is reported as status -98.
 */
package com.telmemex.assistant.mobile.market.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of AppSearchLoader.load: parseJson runs off the main thread on the whole response,
 * onSuccess and onFailure on the main thread. Failure status: -100 no response, -98 unreadable
 * response, -99 the server's Code was not 0 (the error is a RequestException with that code).
 */
public abstract class JsonCallback {
	protected abstract Object parseJson(JSONObject json) throws JSONException;

	protected void onSuccess(Object result) {
	}

	protected void onFailure(int status, Throwable error) {
	}
}
