/*
 * loadDrawable answers from the cache while the weakly held image is alive. Otherwise it starts an
 * ImageLoadThread with an ImageLoadHandler for the callback and returns null at once.
 * loadImageFromUrl is the blocking fetch and gives null on any failure.
 */
package com.nd.hilauncherdev.commonview;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Loads images from the network on a thread of their own and hands them to a callback on the
 * caller's thread; loaded images stay in a weak cache by URL.
 */
public class AsyncImageLoader {

	/**
	 * The values are weak references, so an entry can outlive its image; a cleared reference
	 * counts as a miss.
	 */
	public HashMap<String, WeakReference<Drawable>> imageCache = new HashMap<String, WeakReference<Drawable>>();

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	/**
	 * @return the cached image, or null while the image is being loaded for the callback
	 */
	public Drawable loadDrawable(String imageUrl, ImageCallback imageCallback) {
		if (imageUrl == null) {
			return null;
		}
		WeakReference<Drawable> ref = imageCache.get(imageUrl);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		Handler handler = new ImageLoadHandler(this, imageCallback, imageUrl);
		// Each miss starts its own thread, so two calls for the same URL before either ends fetch
		// it twice.
		new ImageLoadThread(this, imageUrl, handler).start();
		return null;
	}

	public static Drawable loadImageFromUrl(String url) {
		InputStream in = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			in = conn.getInputStream();
			return Drawable.createFromStream(in, "src");
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public void releaseImageCache() {
		imageCache.clear();
	}
}
