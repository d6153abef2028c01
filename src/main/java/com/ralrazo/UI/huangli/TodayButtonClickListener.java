/*
 * A click handler that logs an analytics event and moves the activity to today's system date.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.util.CalendarInfo;

class TodayButtonClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    TodayButtonClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CalendarAnalytics.onEvent(this.activity.appContext, 160001);
        // The date is read at click time, so a screen left open past midnight still jumps to the
        // new day.
        final DateInfo today = CalendarInfo.GetSysDateInfo();
        this.activity.setCurrentDate(today);
    }
}
