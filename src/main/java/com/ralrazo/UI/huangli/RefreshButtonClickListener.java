/*
 * A click handler that logs an analytics event and then has the activity share a screenshot.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class RefreshButtonClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    RefreshButtonClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CalendarAnalytics.onEvent(this.activity.appContext, 210105);
        // Logging comes first, so the event is recorded even if sharing fails.
        this.activity.shareScreenshot();
    }
}
