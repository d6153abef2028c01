/*
 * Toggles the family notification setting on each click. It flips the activity's flag, saves it
 * under "family_notify" and commits, then swaps the check icon to match the new value.
 */
package com.ralrazo.UI.setting;

import android.view.View;
import com.torlenor.weather.R;

class FamilyNotifyClickListener implements View.OnClickListener {
    final UISettingNotificationMgrAty activity;

    FamilyNotifyClickListener(UISettingNotificationMgrAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.m_FamilyNotify = !activity.m_FamilyNotify;
        activity.configHelper.saveBooleanKey("family_notify", activity.m_FamilyNotify);
        activity.configHelper.commit();
        if (activity.m_FamilyNotify) {
            activity.familyIcon.setImageResource(R.drawable.more_chk_checked_bg_slide);
        } else {
            activity.familyIcon.setImageResource(R.drawable.more_chk_unchecked_bg_slide);
        }
    }
}
