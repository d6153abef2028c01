/*
 * Closes the plugin transparency settings screen when the view is clicked.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class PlugTransparencyFinishListener implements View.OnClickListener {
    final UISettingPlugTransparency activity;

    PlugTransparencyFinishListener(UISettingPlugTransparency activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
