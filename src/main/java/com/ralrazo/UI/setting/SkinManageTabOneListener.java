package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects tab 1 on the skin management screen.
 */
class SkinManageTabOneListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManageTabOneListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
