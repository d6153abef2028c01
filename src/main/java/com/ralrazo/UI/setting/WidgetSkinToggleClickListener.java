/*
 * Reads widgetSkinEnabled from the screen at click time and passes its negation, so the icon and
 * the row flip the same field.
 */
package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Same widget-skin toggle as SixthSkinRowClickListener, wired to the toggle icon.
 */
class WidgetSkinToggleClickListener implements View.OnClickListener {

    final UISettingSkinManageAty activity;

    WidgetSkinToggleClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWidgetSkinEnabled(!activity.widgetSkinEnabled);
    }
}
