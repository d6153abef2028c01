/*
 * Draws a bitmap drawable clipped to a circle. makeCircle paints a white disc into an offscreen
 * bitmap the size of the view, then draws the source over it with SRC_ATOP so only pixels inside
 * the disc remain. onDraw then copies that bitmap to the screen. Drawables that are not
 * BitmapDrawables, or that have no bitmap, fall back to normal ImageView drawing. The offscreen
 * canvas, bitmap and clip rect are built on the first draw from the view's size at that moment and
 * are reused afterwards.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class CircleImageView extends ImageView {
    private Paint paint = new Paint();
    private Rect clipRect = null;
    private Rect srcRect = new Rect(0, 0, 1, 1);
    /**
     * SRC_ATOP keeps source pixels only where the destination already has pixels, which here is
     * the white disc.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
    private Canvas canvas = null;
    private java.lang.ref.SoftReference cache;
    
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
	}
	private Bitmap makeCircle(Bitmap source,int radius){
            // The cache is built once from getWidth and getHeight at the first call, so a later
            // change of view size does not resize it.
            if (canvas == null) {
                Bitmap cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(cacheBitmap);
                cache = new java.lang.ref.SoftReference(cacheBitmap);
            }
            if (clipRect == null) {
                // The destination reaches 2 px past every edge, so the source is scaled slightly
                // beyond the view bounds before clipping.
                clipRect = new Rect(-2,-2,getWidth()+2,getHeight()+2);
            }
            // srcRect is set to the whole source bitmap on every call, so a different bitmap is
            // scaled fully into clipRect.
            srcRect.right = source.getWidth();
            srcRect.bottom = source.getHeight();
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFFFFFFFF);
            int widthSize = getWidth();
            // Centre and radius come from the width alone; for a 100 px wide view the disc is
            // centred at (50, 50) with radius 50, whatever the height.
            canvas.drawCircle(widthSize/2, widthSize/2, widthSize/2, paint);
            paint.setXfermode(xfermode);
            canvas.drawBitmap(source, srcRect, clipRect, paint);
            canvas.save();
            return (Bitmap) cache.get();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable instanceof BitmapDrawable) {
			// Only a BitmapDrawable is clipped here; other drawables are drawn by the superclass.
			Bitmap b = ((BitmapDrawable) drawable).getBitmap();
			if (b != null) {
				Bitmap c = makeCircle(b,14);
				if (clipRect == null) {
					clipRect = new Rect(-2, -2, getWidth()+2, getHeight()+2);
				}
				// Resetting drops the xfermode and anti-aliasing that makeCircle set, so the
				// screen copy draws with default paint; makeCircle sets both again on each call.
				paint.reset();
				// Source and destination are the same rect, so the cached bitmap is copied 1:1
				// with no scaling.
				canvas.drawBitmap(c, clipRect, clipRect, paint);
				return;
			}
		}
		super.onDraw(canvas);
	}
}
