/*
 * Source of a bitmap, loaded with a context and optionally a cache, with a settable orientation.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图像来源。
 */
public interface BitmapSource {

	Bitmap loadBitmap(Context context);

	Bitmap loadBitmap(Context context, boolean useCache);

	void setOrientation(int orientation);
}
