/*
 * A separate cache instance: it has its own memory LRU but shares the static file folder.
 */
package com.telmemex.assistant.mobile.market.image;

import android.content.Context;

/** A screen's own image cache (the snapshot pages), dropped when the screen closes. */
public class ImageManager extends ImageCache {
	public ImageManager(Context context) {
	}
}
