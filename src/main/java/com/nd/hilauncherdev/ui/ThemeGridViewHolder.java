/*
 * Holds the thumbnail, title and price views of one online theme grid cell, found by id once per
 * inflated view, and the ThemeItem currently shown in it.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.ThemeItem;

class ThemeGridViewHolder {
    public ImageView image;
    public TextView title;
    public TextView price;
    public ThemeItem itemData;
    final ThemeShopV6ThemeList.ThemeGridViewAdapter adapter;
    public ThemeGridViewHolder(ThemeShopV6ThemeList.ThemeGridViewAdapter adapter, View v) {
        this.adapter = adapter;
        this.image = (ImageView) v.findViewById(R.id.bdl_imgTheme);
        this.title = (TextView) v.findViewById(R.id.bdl_theme_shop_item_title);
        this.price = (TextView) v.findViewById(R.id.bdl_theme_shop_item_price);
    }
}
