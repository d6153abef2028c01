/*
 * An image an IconLoader can show. getSource is the key, and a null or empty key means there is
 * nothing to fetch.
 */
package com.telmemex.assistant.mobile.market.image;

import android.content.Context;
import android.graphics.Bitmap;

/** Something an IconLoader can show: a key and the way to get its bitmap. */
public interface ImageSource {
	Bitmap loadBitmap(Context context);

	Bitmap getCachedBitmap(Context context);

	String getSource();
}
