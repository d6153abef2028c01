/*
 * Runnable that passes the pager's current position to the page adapter's setPageSelected each
 * time it runs.
 */
package com.ralrazo.UI.huangli.hlAll;

class HuLiAllRefreshTask implements Runnable {

    final UICalendarHuLiAllAty activity;

    HuLiAllRefreshTask(UICalendarHuLiAllAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageAdapter.setPageSelected(activity.viewPager.getPosition());
    }
}
