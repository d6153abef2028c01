/*
 * Toggles the warning notification setting on each click. It flips m_ZaojiaoNotify, saves it as
 * "warning_notify" and commits, then sets warningIcon to the checked or unchecked drawable.
 */
package com.ralrazo.UI.setting;

import android.view.View;
import com.torlenor.weather.R;

class WarningNotifyClickListener implements View.OnClickListener {
    final UISettingNotificationMgrAty activity;

    WarningNotifyClickListener(UISettingNotificationMgrAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.m_ZaojiaoNotify = !activity.m_ZaojiaoNotify;
        activity.configHelper.saveBooleanKey("warning_notify", activity.m_ZaojiaoNotify);
        activity.configHelper.commit();

        if (activity.m_ZaojiaoNotify) {
            activity.warningIcon.setImageResource(R.drawable.more_chk_checked_bg_slide);
        } else {
            activity.warningIcon.setImageResource(R.drawable.more_chk_unchecked_bg_slide);
        }
    }
}
