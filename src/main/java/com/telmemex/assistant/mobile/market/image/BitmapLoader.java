/*
 * Fetches an image over HTTP into memory and decodes it, first reading only its bounds to pick a
 * power-of-two sample size. A non-200 answer or any exception gives null, and the connection is
 * disconnected in every case.
 */
package com.telmemex.assistant.mobile.market.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telmemex.assistant.mobile.market.util.net.ConnectionFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an image, scaled down to about the asked size (0: as it is). */
class BitmapLoader {
	static Bitmap load(Context context, String source, float width, float height) {
		HttpURLConnection conn = null;
		try {
			conn = ConnectionFactory.open(context, new URL(source));
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != 200) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			byte[] data = buf.toByteArray();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// This bounds-only decode fills outWidth without allocating pixels, so the full decode
			// below can be subsampled.
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			int sample = 1;
			// Doubles sample while the halved width would still reach width. For outWidth 1000 and
			// width 200, 500 and 250 pass and 125 fails, so sample is 4 and the bitmap comes out
			// 250 wide. A width of 0 keeps sample at 1.
			while (width > 0 && opts.outWidth / (sample * 2) >= width) {
				sample *= 2;
			}
			opts = new BitmapFactory.Options();
			opts.inSampleSize = sample;
			return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
