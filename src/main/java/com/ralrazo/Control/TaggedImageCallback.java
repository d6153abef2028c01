/*
 * Applies an asynchronously loaded icon to the list ImageView that still carries this item's tag.
 * If the row was recycled for another item, the icon is ignored.
 */
package com.ralrazo.Control;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralrazo.share.IconCallback;

class TaggedImageCallback implements IconCallback {
	
	private final Integer itemTag;
		
	final SoftListAdapter	adapter;

	TaggedImageCallback(SoftListAdapter softListAdapter, Integer tag) {
		adapter = softListAdapter;
		itemTag = tag;
	}
	
	// Async call
	@Override
	public void onIconLoaded(Drawable icon, String url) {
		ImageView image = (ImageView)adapter.listView.findViewWithTag(itemTag);
		if (image != null && icon != null) {
			image.setImageDrawable(icon);
		}
	}
}
