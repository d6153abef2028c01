/*
 * Turns a Drawable into a Bitmap, returning a BitmapDrawable's own bitmap and rendering any other
 * drawable onto a new ARGB_8888 bitmap.
 */
package com.telmemex.assistant.mobile.market.install;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Drawable to Bitmap. */
class BitmapUtil2 {
	static Bitmap toBitmap(Drawable d) {
		if (d instanceof BitmapDrawable) {
			return ((BitmapDrawable) d).getBitmap();
		}
		// Drawables with no intrinsic size report -1, so each side is kept at least 1 pixel.
		int w = Math.max(1, d.getIntrinsicWidth());
		int h = Math.max(1, d.getIntrinsicHeight());
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		d.setBounds(0, 0, w, h);
		d.draw(c);
		return b;
	}
}
