/*
 * On click, logs an analytics event, sets the host activity's force-refresh flag and opens
 * UIPersonalInfoAty in a new task. The UIFortuneMainAty class name is passed under
 * "finish_start_cls".
 */
package com.ralrazo.UI.huangli;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.fortune.UIFortuneMainAty;
import com.ralrazo.UI.fortune.UIPersonalInfoAty;
import com.ralrazo.analytics.CalendarAnalytics;

class OpenPersonalInfoClickListener implements View.OnClickListener {
    final HuangliDayView panel;

    OpenPersonalInfoClickListener(HuangliDayView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        CalendarAnalytics.onEvent(this.panel.host.activity, 160106);
        UICalendarHuLiInfoAty.setForceRefresh(true);
        Intent it = new Intent(this.panel.host.activity, UIPersonalInfoAty.class);
        it.putExtra("finish_start_cls", UIFortuneMainAty.class.getName());
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.panel.host.activity.startActivity(it);
    }
}
