package com.telmemex.assistant.mobile.market.util.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/** Rounding and overlaying bitmaps. */
public class BitmapUtil {
	public static Bitmap toRoundCorner(Bitmap src, int radius) {
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(out);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		Rect r = new Rect(0, 0, src.getWidth(), src.getHeight());
		c.drawRoundRect(new RectF(r), radius, radius, p);
		p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		c.drawBitmap(src, r, r, p);
		return out;
	}

	/** Corners rounded by a tenth of the shorter side. */
	public static Bitmap toRound(Bitmap src) {
		return toRoundCorner(src, Math.min(src.getWidth(), src.getHeight()) / 10);
	}

	/** overlay drawn over src, stretched to its size. */
	public static Bitmap overlay(Bitmap src, Bitmap overlay) {
		Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
		new Canvas(out).drawBitmap(overlay, null, new Rect(0, 0, out.getWidth(), out.getHeight()), null);
		return out;
	}
}
