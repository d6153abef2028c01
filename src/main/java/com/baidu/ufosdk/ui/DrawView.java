/*
 * Keeps a private bitmap, the screenshot scaled by scale, that finished strokes are drawn onto.
 * onDraw stretches that bitmap to the view's width through fit and draws the stroke in progress on
 * top. onTouchEvent maps touch points back into bitmap pixels, so a stroke lands under the finger
 * at any view width.
 */
package com.baidu.ufosdk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a screenshot at the given scale and lets the user mark it with red strokes. The picture is
 * stretched to the view's width, so a screenshot taken at one pixel per dp fills the view too.
 */
class DrawView extends View {
	private final Bitmap bitmap;
	private final Canvas bitmapCanvas;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private final float scale;

	DrawView(Context context, byte[] shot, float scale) {
		super(context);
		this.scale = scale;
		Bitmap decoded = BitmapFactory.decodeByteArray(shot, 0, shot.length);
		// For example, a 1080×1920 shot at scale 0.5 gives a 540×960 bitmap, and an undecodable
		// shot gives a blank bitmap of at least 1×1.
		int w = Math.max(1, Math.round((decoded == null ? 1 : decoded.getWidth()) * scale));
		int h = Math.max(1, Math.round((decoded == null ? 1 : decoded.getHeight()) * scale));
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		if (decoded != null) {
			bitmapCanvas.drawBitmap(Bitmap.createScaledBitmap(decoded, w, h, true), 0, 0, null);
		}
		paint.setColor(0xffff0000);
		paint.setStyle(Paint.Style.STROKE);
		// Grows with the picture, so scale 0.5 gives a 3-pixel stroke.
		paint.setStrokeWidth(4 * scale + 1);
	}

	/** The screenshot with the marks drawn so far. */
	Bitmap getBitmap() {
		return bitmap;
	}

	/** View pixels per picture pixel. */
	private float fit() {
		// Before layout the width is 0, so 1 is used; a 1080-wide view over a 540-wide bitmap
		// gives 2.
		return getWidth() > 0 ? (float) getWidth() / bitmap.getWidth() : 1f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.scale(fit(), fit());
		canvas.drawBitmap(bitmap, 0, 0, null);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With fit 2, a touch at (200, 400) becomes (100, 200) in bitmap pixels.
		float x = event.getX() / fit();
		float y = event.getY() / fit();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			// Only a finished stroke is written into the bitmap; until then it lives in path and
			// is drawn over it.
			bitmapCanvas.drawPath(path, paint);
			path.reset();
			break;
		default:
			// Any other action, such as a cancel, is not handled and leaves path as it is.
			return false;
		}
		invalidate();
		return true;
	}
}
