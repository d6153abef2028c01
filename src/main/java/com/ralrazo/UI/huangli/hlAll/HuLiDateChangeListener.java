/*
 * Pager callback that, on each index change, tells the page adapter which position is selected and
 * writes that page's date into the date label. The date is written as a four-digit year, two-digit
 * month and two-digit day, zero-padded and joined by dots; scroll start is ignored.
 */
package com.ralrazo.UI.huangli.hlAll;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.PagerCallback;

class HuLiDateChangeListener implements PagerCallback {

    final UICalendarHuLiAllAty activity;

    HuLiDateChangeListener(UICalendarHuLiAllAty activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int newIndex) {
        activity.pageAdapter.setPageSelected(activity.viewPager.getPosition());
        DateInfo dt = activity.pageAdapter.getPageDate(activity.viewPager.getPosition());
        activity.dateTextView.setText(dt.getDateTime("%04d.%02d.%02d"));
    }

    @Override
    public void onScrollBegin() {
    }
}
