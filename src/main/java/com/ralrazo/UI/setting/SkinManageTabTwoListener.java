package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects tab 2 on the skin management screen.
 */
class SkinManageTabTwoListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManageTabTwoListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
