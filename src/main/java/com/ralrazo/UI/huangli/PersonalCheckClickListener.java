/*
 * Sends a tap to the fortune screen when the fortune module has a current personal record for the
 * panel's uid. Otherwise it opens UIPersonalInfoAty with the same extra and flag that
 * OpenPersonalInfoClickListener uses. The analytics label distinguishes the two outcomes.
 */
package com.ralrazo.UI.huangli;

import android.content.Intent;
import android.view.View;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.fortune.UIFortuneMainAty;
import com.ralrazo.UI.fortune.UIPersonalInfoAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.torlenor.weather.R;

class PersonalCheckClickListener implements View.OnClickListener {
    final HuangliDayView panel;

    PersonalCheckClickListener(HuangliDayView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        long time = this.panel.timeProvider.getUapUid();
        // A null result is what sends the user to enter personal info instead of opening the
        // fortune view.
        if (ModuleController.getInstance(this.panel.host.activity).getFortuneModule().getCurrentPersonal(time) != null) {
            CalendarAnalytics.onEvent(this.panel.host.activity, 160006, this.panel.host.activity.getString(R.string.calendar_click_to_fortune));
            this.panel.openFortune();
            return;
        }
        CalendarAnalytics.onEvent(this.panel.host.activity, 160006, this.panel.host.activity.getString(R.string.calendar_personal_info));
        UICalendarHuLiInfoAty.setForceRefresh(true);
        Intent it = new Intent(this.panel.host.activity, UIPersonalInfoAty.class);
        it.putExtra("finish_start_cls", UIFortuneMainAty.class.getName());
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.panel.host.activity.startActivity(it);
    }
}
