/*
 * The intent's context comes from the clicked view, while startActivity is called on the held skin
 * screen. No extras are added.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.ui.ThemeMainActivity;

/**
 * Opens ThemeMainActivity, building the intent from the clicked view's context.
 */
class SecondSkinRowClickListener implements View.OnClickListener {

    final UISettingSkinManageAty activity;

    SecondSkinRowClickListener(UISettingSkinManageAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), ThemeMainActivity.class);
        activity.startActivity(intent);
    }
}
