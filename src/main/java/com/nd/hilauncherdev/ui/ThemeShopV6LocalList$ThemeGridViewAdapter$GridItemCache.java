package com.nd.hilauncherdev.ui;

import android.view.View;

import com.nd.hilauncherdev.hitheme.R;

/**
 * Holds the three cell views of one list row so a recycled row skips the lookups.
 */
public class ThemeShopV6LocalList$ThemeGridViewAdapter$GridItemCache {
    final ThemeShopV6LocalList$ThemeGridViewAdapter adapter;
    public View[] itemViews;

    public ThemeShopV6LocalList$ThemeGridViewAdapter$GridItemCache(
            ThemeShopV6LocalList$ThemeGridViewAdapter gridviewadapter,
            View view) {
        super();
        adapter = gridviewadapter;
        // Slots 0 to 2 match the first, second and third theme in the row.
        itemViews = new View[3];
        itemViews[0] = view.findViewById(R.id.grid_item_one);
        itemViews[1] = view.findViewById(R.id.grid_item_two);
        itemViews[2] = view.findViewById(R.id.grid_item_three);
    }
}
