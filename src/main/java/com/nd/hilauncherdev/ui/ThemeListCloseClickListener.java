/*
 * Click handler that closes the theme list activity by calling finish on it.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

class ThemeListCloseClickListener implements View.OnClickListener{
    final ThemeShopV6ThemeListActivity activity;
    ThemeListCloseClickListener(ThemeShopV6ThemeListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
