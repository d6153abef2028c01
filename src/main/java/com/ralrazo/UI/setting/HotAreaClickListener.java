/*
 * On click, calls restoreAndFinish on the hot area settings activity; the listener keeps no state
 * of its own.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class HotAreaClickListener implements View.OnClickListener {
    final UISettingHotAreaAty activity;

    HotAreaClickListener(UISettingHotAreaAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restoreAndFinish();
    }
}
