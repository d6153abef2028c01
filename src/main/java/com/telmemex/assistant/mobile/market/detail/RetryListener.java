/*
 * Refreshes the detail page's buttons whenever the completion callback fires, so they match the
 * resource's latest state.
 */
package com.telmemex.assistant.mobile.market.detail;

import com.telmemex.assistant.mobile.market.widget.CompleteListener;

/**
 * 完成后刷新按钮
 */
class RetryListener implements CompleteListener {
    final DetailActivity activity;

    RetryListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.updateButtons();
    }
}
