/*
 * Provides this module's HTTP client by subclassing the shared HttpRequest with its own log tag;
 * getInstance hands out one lazily built client used by all callers.
 */
package com.nd.todo.task.communication;

import android.content.Context;

import com.nd.rj.common.util.http.HttpRequest;
import com.nd.rj.common.util.http.IHttpRequest;

import org.apache.http.client.methods.HttpRequestBase;

public class OapHttpRequest extends HttpRequest {

	private static IHttpRequest mHttp = null;

	/**
	 * Builds a base HttpRequest, not this subclass, on the first call and returns that same object
	 * afterward; the check is not synchronized.
	 */
	public static IHttpRequest getInstance(Context ctx) {
		if (mHttp == null)
			mHttp = new HttpRequest(ctx);
		return mHttp;
	}

	public OapHttpRequest(Context ctx) {
		super(ctx);
		TAG = "OapHttpRequest";
	}

	protected void setHttpHeader(HttpRequestBase httpRequest) {
		super.setHttpHeader(httpRequest);
	}
}
