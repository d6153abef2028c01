/*
 * Callback interface with a single method that takes a raw list of ads.
 */
package com.telmemex.assistant.mobile.market.api;

import java.util.List;

/** Receives the ads AdLoader fetched (null when the request failed). */
public interface PageController {
	void onLoaded(List ads);
}
