/*
 * Logs the yi tab tap and opens the full list at level 1, the same level number
 * HuangliItemClickListener passes for a level-1 item.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class TabOneClickListener implements View.OnClickListener {
    final HuangliDayView panel;

    TabOneClickListener(HuangliDayView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        CalendarAnalytics.onEvent(this.panel.host.activity, 160017, this.panel.host.activity.getString(R.string.calendar_huangli_yi));
        this.panel.startHuLiAllAty(1);
    }
}
