/*
 * Logs the ji tab tap and opens the full list at level 2; TabOneClickListener uses level 1 for the
 * other tab.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class TabTwoClickListener implements View.OnClickListener {
    final HuangliDayView panel;

    TabTwoClickListener(HuangliDayView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        CalendarAnalytics.onEvent(this.panel.host.activity, 160017, this.panel.host.activity.getString(R.string.calendar_huangli_ji));
        this.panel.startHuLiAllAty(2);
    }
}
