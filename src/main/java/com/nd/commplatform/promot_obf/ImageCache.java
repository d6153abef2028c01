/*
 * Two-level bitmap cache keyed by URL, with weak references in memory and one file per key on
 * disk. Reads try memory first and, when allowed, fall back to disk, rotating the decoded bitmap
 * and putting it back in memory. Writes reach memory at once and disk on a background thread.
 * Eviction drops the memory entry and queues cleanup of its bitmap on that same thread.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 负责与底层内存缓存和磁盘缓存交互的类。
 */
public class ImageCache {

	private static final String CACHE_DIR_NAME = "/web_image_cache/";

	private static final int BUFFER_SIZE = 1024 * 20;
	/**
	 * Single-threaded, so disk saves and cleanup tasks run one at a time, in the order queued, off
	 * the caller's thread.
	 */
	private ExecutorService executor;
	/**
	 * Values are WeakReferences, so a bitmap nothing else holds can be collected, and its entry
	 * then reads as a miss.
	 */
	private ConcurrentHashMap memoryCache = new ConcurrentHashMap();
	private File cacheDir;
	/**
	 * True only when the cache directory exists after setup; while false, disk reads give null and
	 * cacheDirPath stays null.
	 */
	boolean diskCacheEnabled = false;
	String cacheDirPath;

	public ImageCache(Context context) {
		setupCache(context);
	}

	/**
	 * Orientation 0, a square bitmap, a wide one with orientation 2 or a tall one with orientation
	 * 1 come back unchanged; any other case is rotated 90 degrees, so a 200x100 bitmap with
	 * orientation 1 becomes 100x200.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
		if (bitmap != null) {

			if (orientation == 0)
				return bitmap;

			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			if (width == height)
				return bitmap;
			if (width > height && orientation == 2)
				return bitmap;
			if (width < height && orientation == 1)
				return bitmap;

			Matrix matrix = new Matrix();
			matrix.reset();
			matrix.setRotate(90);

			Bitmap nMap = null;
			try {
				nMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
						true);
			} catch (OutOfMemoryError e) {
			}

			// Once replaced, the source is recycled; if createBitmap ran out of memory, nMap is
			// null, so the source is still recycled and null is returned.
			if (bitmap != nMap) {
				bitmap.recycle();
			}
			return nMap;
		}

		return null;
	}

	/**
	 * 弱参照为回收被删除时
	 * 
	 * @param ref
	 */
	void recycle(Reference ref) {
		if (ref != null) {
			Bitmap b = (Bitmap) ref.get();
			if (b != null && b.isRecycled() == false) {
				b.recycle();
			}
			b = null;
		}
	}

	/**
	 * 判断两个数值是否相差在20以内。
	 */
	private static boolean isApproximately(int a0, int a1) {
		int offset = 20;
		if (a0 >= a1 - offset && a0 <= a1 + offset)
			return true;
		return false;
	}

	/**
	 * 手机屏幕分辨率
	 */
	private static boolean isPhoneScreen(Context context) {
		// True for a display of about 480 by 320 in either orientation, where each side may be off
		// by up to 20: 470x330 passes, 480x800 does not.
		WindowManager manager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if ((isApproximately(height, 320) && isApproximately(width, 480))
				|| (isApproximately(height, 480) && isApproximately(width, 320)))
			return true;
		return false;
	}

	private void setupCache(Context context) {

		// Mounted external storage gets a com.nd.promot/web_image_cache folder; otherwise the
		// app's internal cache directory is used.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			File sdDir = Environment.getExternalStorageDirectory();
			cacheDir = new File(sdDir,"com.nd.promot" + CACHE_DIR_NAME);

		} else {
			cacheDir = context.getCacheDir();
		}
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}

		diskCacheEnabled = cacheDir.exists();

		if (diskCacheEnabled) {
			cacheDirPath = cacheDir.getAbsolutePath();
		}

		executor = Executors.newSingleThreadExecutor();

	}

	private void putMemoryCache(String key, Bitmap bitmap) {
		String keyName = toCacheKey(key);
		memoryCache.put(keyName, new WeakReference(bitmap));

	}

	private Bitmap getMemoryCache(String key) {
		String keyName = toCacheKey(key);
		Bitmap bitmap = null;

		// A reference whose bitmap was collected is removed here, so stale entries are cleared on
		// lookup.
		WeakReference ref = (WeakReference) memoryCache.get(keyName);
		if (ref != null) {
			bitmap = (Bitmap) ref.get();
			if (bitmap != null) {

			} else {
				memoryCache.remove(keyName);
			}
		}
		return bitmap;
	}

	private void saveToDiskAsync(String key, Bitmap bitmap) {
		executor.execute(new BitmapSaveTask(this, bitmap, key));
	}

	private Bitmap readFromDisk(String key) {
		Bitmap bitmap = null;
		if (diskCacheEnabled) {
			String filePath = getCacheFilePath(key);

			if (new File(filePath).exists()) {
				bitmap = BitmapFactory.decodeFile(filePath);
			}

		}
		return bitmap;
	}

	private String getCacheFilePath(String key) {
		String keyName = toCacheKey(key);
		String pathName = cacheDirPath + "/" + keyName;
		return pathName;
	}

	final String toCacheKey(String pUrl) {
		if (pUrl == null) {
			throw new RuntimeException("Null url passed in");
		} else {
			return pUrl.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
		}
	}

	public Bitmap getBitmap(String url, int orientation) {
		return fetchBitmap(url, true, orientation);
	}

	/**
	 * isTimeout decides whether disk may be read: when false, only memory is checked and a miss
	 * returns null.
	 */
	public Bitmap fetchBitmap(String url, boolean isTimeout, int orientation) {
		// 首先从内存缓存读取，如果没有则从磁盘文件加载
		Bitmap bitmap = getMemoryCache(url);
		if (isTimeout && bitmap == null) {
			bitmap = readFromDisk(url);
			bitmap = rotateBitmap(bitmap, orientation);

			if (bitmap != null) {
				putMemoryCache(url, bitmap);
			}
		}
		return bitmap;
	}

	public void clearAll() {
		try {
			for (Iterator iterator = memoryCache.keySet().iterator(); iterator
					.hasNext();) {
				String key = (String) iterator.next();
				evict(key);
			}
			memoryCache.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除图片
	 */
	public void removeBitmap(String imageUrl) {

		if (imageUrl != null) {
			memoryCache.remove(toCacheKey(imageUrl));
			File file = new File(cacheDirPath, toCacheKey(imageUrl));
			if (file.exists() && file.isFile())
				file.delete();

		}

	}

	public void putBitmap(String key, Bitmap bitmap) {

		putMemoryCache(key, bitmap);
		// The memory copy is available at once; the disk copy appears only after the background
		// task has run.
		saveToDiskAsync(key, bitmap);
	}

	public void evict(String key) {
		key = toCacheKey(key);
		WeakReference ref = (WeakReference) memoryCache.remove(key);
		executor.execute(new ReferenceCleanupTask(this, ref));
	}

}
