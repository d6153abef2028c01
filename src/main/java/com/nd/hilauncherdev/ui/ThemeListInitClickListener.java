/*
 * Click handler that reruns the theme list's initView with the parameter object it already holds.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 初始化开关事件
 * 
 */
class ThemeListInitClickListener implements View.OnClickListener {
    final ThemeShopV6ThemeList list;
    ThemeListInitClickListener(ThemeShopV6ThemeList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.list.initView(this.list.paraObj);
    }
}
