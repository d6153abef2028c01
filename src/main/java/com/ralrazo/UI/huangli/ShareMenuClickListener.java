package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

/**
 * Logs the click, then opens the date picker at the clicked view.
 */
class ShareMenuClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    ShareMenuClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CalendarAnalytics.onEvent(this.activity.appContext, 160003);
        this.activity.showDatePicker(view);
    }
}
