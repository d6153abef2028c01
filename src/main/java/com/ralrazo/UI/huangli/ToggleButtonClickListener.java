/*
 * A click handler that logs an analytics event and toggles the activity's date popup; the activity
 * decides whether the popup opens or closes.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class ToggleButtonClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    ToggleButtonClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CalendarAnalytics.onEvent(this.activity.appContext, 170205);
        this.activity.toggleDatePopup();
    }
}
