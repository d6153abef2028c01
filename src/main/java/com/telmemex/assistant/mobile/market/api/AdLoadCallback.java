/*
 * Receives the ad list response for one url. Parsed ads are written to that url's cache file and
 * passed to the PageController; on failure the controller gets null.
 */
package com.telmemex.assistant.mobile.market.api;

import com.telmemex.assistant.mobile.market.net.JsonCallback;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

class AdLoadCallback extends JsonCallback {
	private final String url;

	private final PageController listener;

	AdLoadCallback(String url, PageController listener) {
		this.url = url;
		this.listener = listener;
	}

	protected List parseResult(JSONObject json) {
		List ads = AdLoader.parseAds(json);
		// The cache is written only when parsing produced a list; a write error is printed and the
		// ads are still returned.
		if (ads != null) {
			try {
				NetworkApi.writeCache(json.toString(),
						NetworkApi.getCachePath(this.url), null);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return ads;
	}

	@Override
	protected void onFailure(int code, Throwable t) {
		if (this.listener != null)
			this.listener.onLoaded(null);
	}

	@Override
	protected void onSuccess(Object result) {
		deliver((List) result);
	}

	protected void deliver(List apps) {
		if (this.listener != null)
			this.listener.onLoaded(apps);
	}

	@Override
	protected Object parseJson(JSONObject json) {
		return parseResult(json);
	}
}
