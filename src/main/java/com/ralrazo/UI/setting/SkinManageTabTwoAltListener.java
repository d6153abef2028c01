package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects tab 2, the same as SkinManageTabTwoListener, from another view.
 */
class SkinManageTabTwoAltListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManageTabTwoAltListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(2);
    }
}
