/*
 * Gets a list of search words, or null when the request failed.
 */
package com.telmemex.assistant.mobile.market.search;

import java.util.List;

/** Receives loaded search words (hot words or suggestions); null when the request failed. */
public interface KeywordsListener {
	void onKeywordsLoaded(List keywords);
}
