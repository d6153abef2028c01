/*
 * Toggles the jieqi notification setting on each click. It flips the flag, saves it as
 * "jieqi_notify" and commits, updates festivalIcon, then calls TimeService.refreshWeather with the
 * application context.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.Widget.TimeService;
import com.torlenor.weather.R;

class JieqiNotifyClickListener implements View.OnClickListener {
    final UISettingNotificationMgrAty activity;

    JieqiNotifyClickListener(UISettingNotificationMgrAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.m_JieqiNotify = !activity.m_JieqiNotify;
        activity.configHelper.saveBooleanKey("jieqi_notify", activity.m_JieqiNotify);
        activity.configHelper.commit();

        if (activity.m_JieqiNotify) {
            activity.festivalIcon.setImageResource(R.drawable.more_chk_checked_bg_slide);
        } else {
            activity.festivalIcon.setImageResource(R.drawable.more_chk_unchecked_bg_slide);
        }

        TimeService.refreshWeather(activity.getApplicationContext());
    }
}
