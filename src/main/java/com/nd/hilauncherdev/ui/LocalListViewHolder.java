/*
 * Holds the image, title and price views of one local-list row, looked up by id once from the
 * inflated row view, plus the download info that row shows.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

class LocalListViewHolder {
	public ImageView image;
	public TextView title;
	public TextView price;
	public BaseDownloadInfo downloadInfo;
	final ThemeShopV6LocalList list;

	public LocalListViewHolder(ThemeShopV6LocalList list, View v) {
		this.list = list;
		this.image = (ImageView) v.findViewById(R.id.bdl_imgTheme);
		this.title = (TextView) v.findViewById(R.id.bdl_theme_shop_item_title);
		this.price = (TextView) v.findViewById(R.id.bdl_theme_shop_item_price);
	}
}
