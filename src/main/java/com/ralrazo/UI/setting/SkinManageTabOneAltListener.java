package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Selects tab 1, the same as SkinManageTabOneListener, from another view.
 */
class SkinManageTabOneAltListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManageTabOneAltListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(1);
    }
}
