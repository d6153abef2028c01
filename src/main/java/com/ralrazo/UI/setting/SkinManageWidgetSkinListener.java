package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Flips widgetSkinEnabled through setWidgetSkinEnabled.
 */
class SkinManageWidgetSkinListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SkinManageWidgetSkinListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWidgetSkinEnabled(!activity.widgetSkinEnabled);
    }
}
