/*
 * A Runnable that writes one bitmap as a PNG at quality 100 into cache.cacheDirPath, naming the
 * file by cache.toCacheKey(key).
 */
package com.nd.commplatform.promot_obf;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Writes one bitmap to the image cache's directory (PNG) under its cache key. */
class BitmapSaveTask implements Runnable {
	private final ImageCache cache;
	private final Bitmap bitmap;
	private final String key;

	BitmapSaveTask(ImageCache cache, Bitmap bitmap, String key) {
		this.cache = cache;
		this.bitmap = bitmap;
		this.key = key;
	}

	@Override
	public void run() {
		// Does nothing when the disk cache is off or the bitmap is null or recycled, because a
		// recycled bitmap cannot be compressed.
		if (!cache.diskCacheEnabled || bitmap == null || bitmap.isRecycled()) {
			return;
		}
		File file = new File(cache.cacheDirPath, cache.toCacheKey(key));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
