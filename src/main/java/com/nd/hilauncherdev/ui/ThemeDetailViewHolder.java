/*
 * Holds the large preview ImageView of one detail gallery row, looked up by id from the row view.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.hitheme.R;

class ThemeDetailViewHolder {
	public ImageView image;
	final ThemeDetailGalleryAdapter adapter;

	public ThemeDetailViewHolder(ThemeDetailGalleryAdapter adapter, View v) {
		this.adapter = adapter;
		this.image = (ImageView) v.findViewById(R.id.largePreImg);
	}
}
