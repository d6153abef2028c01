package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Closes the skin management screen.
 */
class SkinManageFinishListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManageFinishListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
