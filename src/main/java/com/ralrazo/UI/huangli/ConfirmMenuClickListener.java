/*
 * Handles a click on a popup menu entry: it logs an analytics event, opens the activity's
 * task-setting screen, and closes the popup, which must still be set.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;

class ConfirmMenuClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    ConfirmMenuClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        CalendarAnalytics.onEvent(this.activity.appContext, 170302);
        this.activity.openSetTask();
        this.activity.popupWindow.dismiss();
        // Nulling the shared field tells the other handlers that no popup is open.
        this.activity.popupWindow = null;
    }
}
