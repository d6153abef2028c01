/*
 * Closes the notification manager settings screen when the view is clicked.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class NotifyMgrFinishListener implements View.OnClickListener {
    final UISettingNotificationMgrAty activity;

    NotifyMgrFinishListener(UISettingNotificationMgrAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
