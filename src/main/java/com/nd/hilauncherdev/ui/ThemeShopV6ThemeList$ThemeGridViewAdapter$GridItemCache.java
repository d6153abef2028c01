package com.nd.hilauncherdev.ui;

import android.view.View;

import com.nd.hilauncherdev.hitheme.R;

/**
 * Holds the three item views of one list row so getView can reuse a recycled row without looking
 * them up again.
 */
public class ThemeShopV6ThemeList$ThemeGridViewAdapter$GridItemCache {

    public View[] itemViews;

    final ThemeShopV6ThemeList$ThemeGridViewAdapter adapter;

    public ThemeShopV6ThemeList$ThemeGridViewAdapter$GridItemCache(
            ThemeShopV6ThemeList$ThemeGridViewAdapter adapter, View view) {
        this.adapter = adapter;

        // The row layout must contain exactly these three ids; getView indexes 0 to 2.
        itemViews = new View[3]; // 三个item布局
        itemViews[0] = view.findViewById(R.id.grid_item_one);
        itemViews[1] = view.findViewById(R.id.grid_item_two);
        itemViews[2] = view.findViewById(R.id.grid_item_three);
    }
}
