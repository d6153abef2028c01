/*
 * Delayed start-up task posted by FocusActivity.onCreate; it calls the activity's refresh, then
 * updateSearchTipCount.
 */
package com.telmemex.assistant.mobile.market.focus;

class InitRunnable implements Runnable {

    final FocusActivity activity;

    InitRunnable(FocusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refresh();

        this.activity.updateSearchTipCount();
    }
}
