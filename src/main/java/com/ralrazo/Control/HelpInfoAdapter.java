/*
 * Shows one image per page of a ViewPager. Each page gets a new ImageView, but the decoded bitmap
 * is cached by position and reused until release recycles it.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * The help screen's pages: one full-size image each, decoded from the given resources when shown
 * and recycled by release.
 */
public class HelpInfoAdapter extends PagerAdapter {
	private final Context context;
	private final int[] imageResIds;
	/**
	 * Same length as imageResIds; a slot is null until its page is first shown.
	 */
	private final Bitmap[] bitmaps;

	public HelpInfoAdapter(Context context, int[] imageResIds) {
		this.context = context;
		this.imageResIds = imageResIds;
		this.bitmaps = new Bitmap[imageResIds.length];
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// A recycled bitmap cannot be drawn, so it is decoded again.
		if (bitmaps[position] == null || bitmaps[position].isRecycled()) {
			bitmaps[position] = BitmapFactory.decodeResource(context.getResources(), imageResIds[position]);
		}
		image.setImageBitmap(bitmaps[position]);
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only the view is removed; the bitmap stays cached for when the page comes back.
		container.removeView((View) object);
	}

	/** Frees the decoded images. */
	public void release() {
		// Call only when no page is on screen any more, since a visible ImageView would be left
		// showing a recycled bitmap. A page shown afterwards simply decodes its image again.
		for (int i = 0; i < bitmaps.length; i++) {
			if (bitmaps[i] != null && !bitmaps[i].isRecycled()) {
				bitmaps[i].recycle();
			}
			bitmaps[i] = null;
		}
	}
}
