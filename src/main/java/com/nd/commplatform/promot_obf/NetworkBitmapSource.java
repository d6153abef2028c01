/*
 * Bitmap source that serves a URL from a cache shared by every instance, and otherwise downloads
 * it and rotates it by the set orientation before caching. The shared ImageCache is created by the
 * first loadBitmap call, using that call's context, so the static helpers return nothing before
 * then.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Proxy;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;

/** 使内容加载网络到本地设备的映像源。 */ 
public class NetworkBitmapSource implements BitmapSource {

	private String url;
	private boolean forceDownload = false;
	private static final int BUFFER_SIZE = 1024 * 20;
	private static final int CONNECT_TIMEOUT_MS = 5 * 1000; // 5 s
	private static final int READ_TIMEOUT_MS = 10 * 1000; // 10 s

	private static ImageCache cache;

	private int orientation;

	public NetworkBitmapSource(String url) {
		this.url = url;
		orientation = 0;
	}

	public NetworkBitmapSource(String url, boolean forceDownload) {
		this.url = url;
		this.forceDownload = forceDownload;
		orientation = 0;
	}

	private Bitmap downloadBitmap(String url) {

		Bitmap bitmap = null;

		try {

			if (!forceDownload && !isNetworkAvailable()) {
				return null;
			}

			URLConnection connection = null;

			// On a WAP network, the platform's default proxy is used when both its host and port
			// are known; otherwise the connection is direct.
			if (!NetworkUtils.isWapNetwork()) {
				connection = new URL(url).openConnection();
			} else {
				String host = Proxy.getDefaultHost();
				int port = Proxy.getDefaultPort();

				if (host == null || port == -1) {
					connection = new URL(url).openConnection();
				} else {
					java.net.Proxy proxy = new java.net.Proxy(
							java.net.Proxy.Type.HTTP, new InetSocketAddress(
									host, port));
					connection = new URL(url).openConnection(proxy);

				}

			}

			// The connect timeout is 5000 x 3 = 15000 ms, and the read timeout is 10000 ms.
			connection.setConnectTimeout(CONNECT_TIMEOUT_MS * 3);
			connection.setReadTimeout(READ_TIMEOUT_MS);
			Object resObj = null;
			// Thread.interrupted also clears the flag; an interrupted thread skips the request and
			// gets null.
			if (!Thread.interrupted()) {

				resObj = connection.getContent();

				InputStream is = new SkippingInputStream(
						(InputStream) resObj);
				bitmap = BitmapFactory.decodeStream(is);
			}

		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}

		return bitmap;
	}

	public static Bitmap getCachedBitmap(final String url, int orientation) {
		return cache == null ? null : cache.fetchBitmap(url, false, orientation);
	}

	public static void clearCache() {
		if (cache != null)
			cache.clearAll();
	}

	private boolean isNetworkAvailable() {
		return true;
	}

	// 提供图像源的接口
	@Override
	public Bitmap loadBitmap(Context context) {
		return loadBitmap(context, true);
	}

	@Override
	public Bitmap loadBitmap(Context context, boolean useCache) {
		if (cache == null) {
			cache = new ImageCache(context);
		}

		Bitmap bitmap = null;
		if (url != null) {

			// With useCache false, only memory is checked and nothing is downloaded, so a miss
			// returns null.
			bitmap = cache.fetchBitmap(url, useCache, orientation);
			if (useCache && (bitmap == null)) {

				// A downloaded bitmap is rotated and then cached in memory and on disk, so the
				// next load is served from the cache.
				bitmap = downloadBitmap(url);
				bitmap = ImageCache.rotateBitmap(bitmap, orientation);
				if (bitmap != null)
					cache.putBitmap(url, bitmap);
			}

		}

		return bitmap;
	}

	/**
	 * 从ImageCache中移除此图片，异步回收
	 */
	public void evictCache() {
		cache.evict(url);

	}

	@Override
	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}
}
