/*
 * Moves the activity to today's system date and closes the day detail popup, without logging any
 * analytics event.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.CommData.DateInfo;
import com.nd.calendar.util.CalendarInfo;

class TodayMenuClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    TodayMenuClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        final DateInfo today = CalendarInfo.GetSysDateInfo();
        this.activity.setCurrentDate(today);
        // The popup is dismissed after the date is set and must still exist at that point.
        this.activity.dayDetailPopup.dismiss();
    }
}
