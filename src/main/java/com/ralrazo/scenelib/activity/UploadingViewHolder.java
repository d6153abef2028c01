/*
 * Holds one upload row's child views, filled once when UploadingAdapter inflates the row and
 * reused from the view tag when the row is recycled.
 */
package com.ralrazo.scenelib.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class UploadingViewHolder {
	final UploadingAdapter adapter;
	UploadingViewHolder(UploadingAdapter adapter) {
		this.adapter = adapter;
	}
	public ImageView thumbnailView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView removeView;
	public TextView timeView;
	public Button actionButton;
}
