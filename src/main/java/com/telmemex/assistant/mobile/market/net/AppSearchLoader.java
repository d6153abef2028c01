/*
 * Runs market HTTP requests on a new thread each and delivers every callback on the main looper.
 * load checks the JSON Code and parses the response in the background. search and searchCached
 * pass the raw body to JsonCallback2.onResult, so that parsing happens on the main thread.
 * searchCached reads a stored response instead of the network.
 */
package com.telmemex.assistant.mobile.market.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import org.json.JSONObject;

/** Runs the market's JSON requests off the main thread and answers their callbacks on it. */
public class AppSearchLoader {
	private static final Handler main = new Handler(Looper.getMainLooper());

	public static void load(final Context context, final String url, final JsonCallback callback) {
		new Thread(new Runnable() {
			public void run() {
				String body = NetworkApi.fetch(context, url, null);
				int status;
				Throwable error;
				try {
					if (body == null) {
						status = -100;
						error = new RequestException(-100, "no response");
					} else {
						JSONObject json = new JSONObject(body);
						int code = json.optInt("Code", -1);
						if (code != 0) {
							status = -99;
							error = new RequestException(code, json.optString("Message"));
						} else {
							// parseJson runs on this background thread. An exception there becomes
							// status -98, and onSuccess is then never posted.
							final Object result = callback.parseJson(json);
							main.post(new Runnable() {
								public void run() {
									callback.onSuccess(result);
								}
							});
							// Returns here so that the failure post below runs only for the three
							// failure paths.
							return;
						}
					}
				} catch (Exception e) {
					status = -98;
					error = e;
				}
				final int s = status;
				final Throwable t = error;
				main.post(new Runnable() {
					public void run() {
						callback.onFailure(s, t);
					}
				});
			}
		}, "market-load").start();
	}

	public static void search(final Context context, final String url, final JsonCallback2 callback) {
		new Thread(new Runnable() {
			public void run() {
				final String body = NetworkApi.fetch(context, url, null);
				main.post(new Runnable() {
					public void run() {
						if (body == null) {
							callback.onFailure(-100, "no response");
						} else {
							callback.onResult(body);
						}
					}
				});
			}
		}, "market-search").start();
	}

	/** Answers from the response stored for key (LoadMoreCallback stores it); a miss fails. */
	public static void searchCached(final String key, final JsonCallback2 callback) {
		new Thread(new Runnable() {
			public void run() {
				// Looks the response up under the encoded key; null from the lookup is reported as
				// "no cache".
				final String body = NetworkApi.decode(NetworkApi.encode(key), null);
				main.post(new Runnable() {
					public void run() {
						if (body == null) {
							callback.onFailure(-100, "no cache");
						} else {
							callback.onResult(body);
						}
					}
				});
			}
		}, "market-cache").start();
	}
}
