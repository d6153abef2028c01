/*
 * Each click sends the opposite of the activity's current widgetSkinEnabled, so repeated clicks
 * alternate the setting.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Flips widgetSkinEnabled through setWidgetSkinEnabled.
 */
class SixthSkinRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    SixthSkinRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWidgetSkinEnabled(!activity.widgetSkinEnabled);
    }
}
