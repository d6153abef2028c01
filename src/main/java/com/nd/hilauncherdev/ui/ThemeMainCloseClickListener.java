/*
 * Click handler that finishes the main theme activity it was given.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

class ThemeMainCloseClickListener implements View.OnClickListener{
    final ThemeMainActivity activity;
    ThemeMainCloseClickListener(ThemeMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
