/*
 * Click handler that asks the theme list to reload its data through reloadData.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 
 * 重新加载数据
 */
class ThemeListReloadClickListener implements View.OnClickListener {
    final ThemeShopV6ThemeList list;

    ThemeListReloadClickListener(ThemeShopV6ThemeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.list.reloadData();
    }
}
