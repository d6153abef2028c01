/*
 * Handles the back button of the all-almanac screen: it passes the date of the page now shown to
 * the info screen, asks that screen to refresh, and closes this activity.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.view.View;

import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;

class HuLiAllBackClickListener implements View.OnClickListener {

    final UICalendarHuLiAllAty activity;

    HuLiAllBackClickListener(UICalendarHuLiAllAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UICalendarHuLiInfoAty.setPendingDate(activity.pageAdapter.getPageDate(activity.viewPager.getPosition()));
        UICalendarHuLiInfoAty.setForceRefresh(true);
        activity.finish();
    }
}
