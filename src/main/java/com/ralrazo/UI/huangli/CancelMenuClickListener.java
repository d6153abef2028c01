/*
 * Handles a click on a popup menu entry: it logs an analytics event, opens the activity's task
 * list, and closes the popup, which must still be set.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class CancelMenuClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    CancelMenuClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CalendarAnalytics.onEvent(this.activity.appContext, 170204);
        this.activity.openTaskList();
        this.activity.popupWindow.dismiss();
        // Nulling the shared field marks that no popup is open.
        this.activity.popupWindow = null;
    }
}
