/*
 * Every click starts UISettingPlugTransparency from the held skin screen with a plain intent.
 * Unlike the neighbouring row listeners, it sends no analytics event.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

/**
 * Opens the plug transparency screen from skin management.
 */
class ThirdSkinRowClickListener implements View.OnClickListener {
    final UISettingSkinManageAty activity;

    ThirdSkinRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UISettingPlugTransparency.class);
        activity.startActivity(intent);
    }
}
