package com.telmemex.assistant.mobile.market.soft;

import com.telmemex.assistant.mobile.market.api.TagPage;
import com.telmemex.assistant.mobile.market.api.TagPageCallback;

/**
 * Delivers a loaded topic page to TopicActivity.
 */
class TopicDataCallback implements TagPageCallback {
    final TopicActivity activity;

    TopicDataCallback(TopicActivity activity) {
        this.activity = activity;
    }

    /**
     * The page is used only when it, its tag and its items are all present; any missing part shows
     * a retry view instead of a partial page.
     */
    @Override
    public void onPageLoaded(TagPage page, boolean hasMore) {
        if (page != null && page.tag != null && page.items != null) {
            activity.bindHead(page.tag);
            activity.showList(page.items, hasMore);
        } else {
            activity.loadingView.showRetry(new TopicRetryListener(this));
        }
    }
}
