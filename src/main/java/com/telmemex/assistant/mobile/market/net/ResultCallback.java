/*
 * Receives either a result string or an error.
 */
package com.telmemex.assistant.mobile.market.net;

/** Result of a BackgroundTask. */
public interface ResultCallback {
	void onResult(String result);

	void onError(Throwable error);
}
