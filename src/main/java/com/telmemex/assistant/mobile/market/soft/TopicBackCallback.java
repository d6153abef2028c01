/*
 * Passed to the title bar as its finish callback; calling it runs TopicActivity.goBack, which
 * closes or finishes the page.
 */
package com.telmemex.assistant.mobile.market.soft;

import com.telmemex.assistant.mobile.market.common.FinishCallback;

class TopicBackCallback implements FinishCallback {
    final TopicActivity activity;

    TopicBackCallback(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.goBack();
    }
}
