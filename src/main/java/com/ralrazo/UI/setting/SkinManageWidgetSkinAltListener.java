package com.ralrazo.UI.setting;

import android.view.View;

/**
 * Same widget-skin toggle as SkinManageWidgetSkinListener, wired to a second view.
 */
class SkinManageWidgetSkinAltListener implements View.OnClickListener {

    final UISettingSkinManageAty activity;

    SkinManageWidgetSkinAltListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setWidgetSkinEnabled(!activity.widgetSkinEnabled);
    }
}
