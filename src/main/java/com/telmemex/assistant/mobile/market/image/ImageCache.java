/*
 * Keeps bitmaps keyed by their source URL in a memory LRU, and as PNG files under a static folder
 * shared by every instance. The folder must be set through setCacheDir before anything is written
 * to disk; until then only memory is used. getInstance hands out one shared instance and ignores
 * its context.
 */
package com.telmemex.assistant.mobile.market.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.io.File;
import java.io.FileOutputStream;

/** Bitmaps by URL: in memory, and as files in the image cache folder. */
public class ImageCache {
	private static String cacheDir;
	private static ImageCache instance;
	/**
	 * The limit is counted in bytes through sizeOf. A 100x100 ARGB_8888 bitmap costs 40000 bytes,
	 * so about 100 of them fit in the 4 MiB.
	 */
	private final LruCache<String, Bitmap> memory = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	public ImageCache() {
	}

	public static void setCacheDir(String dir) {
		cacheDir = dir;
	}

	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	File fileFor(String source) {
		// The file name is the source passed through NetworkApi.encode, so one URL always maps to
		// the same file.
		return cacheDir == null ? null : new File(cacheDir, NetworkApi.encode(source));
	}

	public Bitmap getCached(String source) {
		return source == null ? null : memory.get(source);
	}

	/** From memory, else from the cache file. */
	public Bitmap getBitmap(String source, float width, float height) {
		Bitmap b = getCached(source);
		if (b == null) {
			File f = fileFor(source);
			if (f != null && f.isFile()) {
				// A bitmap decoded from disk is returned without being put back into memory.
				b = BitmapFactory.decodeFile(f.getPath());
			}
		}
		return b;
	}

	public void put(String source, Bitmap bitmap) {
		memory.put(source, bitmap);
		File f = fileFor(source);
		// An existing file is never rewritten. If writing fails, the partial file is deleted, so a
		// later put can try again.
		if (f != null && !f.exists()) {
			try {
				f.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(f);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			} catch (Exception e) {
				f.delete();
			}
		}
	}

	public void release() {
		// Clears memory only; the cache files stay on disk.
		memory.evictAll();
	}
}
