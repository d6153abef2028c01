/*
 * Two static helpers, each returning null rather than throwing when there is nothing to report:
 * one reads the active network's type name, the other decodes raw bytes into a Bitmap.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network and image helpers of the binary requests.
 */
class NetUtil {

	/** The type name of the active network ("WIFI", "MOBILE"), or null when offline. */
	static String getNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager is treated the same as having no active network.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info == null ? null : info.getTypeName();
	}

	/** The picture in data, or null when there is none. */
	static Bitmap decodeBitmap(byte[] data) {
		if (data == null || data.length == 0) {
			return null;
		}
		// BitmapFactory also returns null when the bytes are not a decodable image, so callers
		// must check the result either way.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}
}
