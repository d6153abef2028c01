package com.telmemex.assistant.mobile.market.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/** Bitmap colour filters. */
public class ImageFilters {
	public static Bitmap toGrayscale(Bitmap src) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		ColorMatrix m = new ColorMatrix();
		m.setSaturation(0);
		Paint p = new Paint();
		p.setColorFilter(new ColorMatrixColorFilter(m));
		new Canvas(out).drawBitmap(src, 0, 0, p);
		return out;
	}
}
