package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Toggles the family notification flag, persists it, then updates the icon to match.
 */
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
            activity.familyIcon.setImageResource(2130838144);
        } else {
            activity.familyIcon.setImageResource(2130838146);
        }
    }
}
