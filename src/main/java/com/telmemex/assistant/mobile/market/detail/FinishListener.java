/*
 * Closes the detail page when the completion callback fires, by finishing the DetailActivity
 * passed in at construction.
 */
package com.telmemex.assistant.mobile.market.detail;

import com.telmemex.assistant.mobile.market.common.FinishCallback;

/**
 * 完成监听，关闭页面
 */
class FinishListener implements FinishCallback {
    final DetailActivity activity;

    FinishListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
