/*
 * Receives a tag page, which may be null, and whether more pages follow.
 */
package com.telmemex.assistant.mobile.market.api;

public interface TagPageCallback {
    void onPageLoaded(TagPage page, boolean hasMore);
}
