package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.Widget.TimeService;

/**
 * Toggles the flag stored under "jieqi_notify" and refreshes weather through TimeService.
 */
class JieqiNotifyClickListener implements View.OnClickListener {
    final UISettingNotificationMgrAty activity;

    JieqiNotifyClickListener(UISettingNotificationMgrAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.festivalOn = !activity.festivalOn;
        activity.configHelper.saveBooleanKey("jieqi_notify", activity.festivalOn);
        activity.configHelper.commit();

        if (activity.festivalOn) {
            activity.festivalIcon.setImageResource(2130838144);
        } else {
            activity.festivalIcon.setImageResource(2130838146);
        }

        // Runs after commit so the refresh reads the saved value.
        TimeService.refreshWeather(activity.getApplicationContext());
    }
}
