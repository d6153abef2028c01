/*
 * Opens the theme detail screen from the online theme grid, passing the theme id as "themeid" and
 * the list's placeId as "placeId".
 */
package com.nd.hilauncherdev.ui;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到主题详情页
 * 
 */
class ThemeGridDetailOpenClickListener implements View.OnClickListener {
    final ThemeShopV6ThemeList.ThemeGridViewAdapter adapter;
    private final String themeId;

    ThemeGridDetailOpenClickListener(
            ThemeShopV6ThemeList.ThemeGridViewAdapter adapter, String themeId) {
        this.adapter = adapter;
        this.themeId = themeId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent().setClass(adapter.themeList.ctx,
                ThemeShopV6DetailActivity.class);
        intent.putExtra("themeid", themeId);
        intent.putExtra("placeId", adapter.themeList.placeId);
        // NEW_TASK allows starting from a context that is not an Activity; CLEAR_TOP reuses an
        // existing detail instance by removing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        adapter.themeList.ctx.startActivity(intent);
    }
}
