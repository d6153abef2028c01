/*
 * On tap, reaches the activity through its callback and calls loadData, which shows loading and
 * requests the page again.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;

class TopicRetryListener implements View.OnClickListener {
    final TopicDataCallback callback;

    TopicRetryListener(TopicDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadData();
    }
}
