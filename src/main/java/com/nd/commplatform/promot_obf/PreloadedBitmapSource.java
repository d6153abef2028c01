/*
 * Bitmap source wrapping one bitmap given at construction: both loads return it whatever the
 * context or cache flag, and orientation is ignored.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 加载预加载位图数据的来源。
 * 
 */
public class PreloadedBitmapSource implements BitmapSource {

	private Bitmap bitmap;

	public PreloadedBitmapSource(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Bitmap loadBitmap(Context context) {
		return bitmap;
	}

	@Override
	public Bitmap loadBitmap(Context context, boolean useCache) {
		return bitmap;
	}

	@Override
	public void setOrientation(int orientation) {

	}

}
