/*
 * Draws a rotating dial with a fixed centre bitmap. Once setDirection is called, it also draws a
 * direction icon placed on the dial at that direction's angle plus the dial's rotation. Bitmaps
 * and geometry are built once by initialize, which onSizeChanged triggers, so nothing is drawn
 * before the view has a size. setAngle turns the dial; the touch listener and the frame animator
 * each receive this view. When the icon comes within 22.5 degrees of the bottom, onDraw overlays
 * the animator's current frame and keeps redrawing until the animator reports vibrated.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import com.ralrazo.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CompassView extends View {
	/**
	 * Maps each of the eight direction keys to an index 0–7; onDraw turns index n into n × 45
	 * degrees clockwise from the top, so index 2 sits at 90 degrees. A direction missing from the
	 * map throws inside onDraw, where the catch-all skips the rest of that frame.
	 */
	private static final HashMap DIRECTIONS = new HashMap();
	String label;
	String subLabel;

	static {
		DIRECTIONS.put("正北", 0);
		DIRECTIONS.put("东北", 1);
		DIRECTIONS.put("正东", 2);
		DIRECTIONS.put("东南", 3);
		DIRECTIONS.put("正南", 4);
		DIRECTIONS.put("西南", 5);
		DIRECTIONS.put("正西", 6);
		DIRECTIONS.put("西北", 7);
	}

	/** 表盘背景和指南针头部是否初始化了 */
	private Bitmap dialBitmap;

	private CompassFrameAnimator animator;
	private float centerX;
	private float centerY;
	private float centerLeft;
	private float centerTop;
	private float dialLeft;
	private float dialTop;
	float radius = 40;
	private int dialWidth;
	private int dialHeight;
	private Bitmap centerBitmap;
	private Bitmap directionIcon;
	/**
	 * Dial rotation in degrees, applied around the view centre.
	 */
	float angle;
	float lastTouchY;
	float lastTouchX;
	private PaintFlagsDrawFilter drawFilter;
	private Paint paint;
	float iconX;
	float iconY;
	float iconHalfWidth;
	float iconHalfHeight;
	private String direction;
	private int margin = 0;
	private int size = 0;
	private View.OnTouchListener touchListener;
	float downX;
	float downY;
	/**
	 * Ratio of view height to screen width, set by getSize when the view is shorter than the
	 * screen is wide; loadBitmap multiplies its target sizes by it.
	 */
	private float scale = 1.0f;
	Context context;
	private Resources resources;

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchListener = new CompassTouchListener(this);
		this.context = context;
		resources = this.context.getResources();
	}

	public CompassView(Context context) {
		super(context);
		touchListener = new CompassTouchListener(this);
		this.context = context;
		resources = this.context.getResources();
	}

	private float distance(float x1, float x2, float y1, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * Decodes a raw resource as RGB_565, which has no alpha channel. It then scales the bitmap so
	 * its longer side is density × height × 0.6 × scale pixels, at least 1: density 2, source
	 * height 100 and scale 1 give 120. The stream is closed in every case.
	 */
	@SuppressWarnings("deprecation")
	Bitmap loadBitmap(Context context, int id) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;

		options.inPurgeable = true;
		options.inInputShareable = true;
		InputStream in = context.getResources().openRawResource(id);
		try {
			float dentity = getContext().getResources().getDisplayMetrics().density;
			Bitmap result = BitmapFactory.decodeStream(in, null, options);
			result = scaleBitmap(result,
					(int) Math.max(1, dentity * result.getHeight() * 0.6 * scale));
			return result;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps the aspect ratio: the longer side becomes dstSize and the shorter side scales by the
	 * same ratio, with a floor of 1, so 200×100 scaled to 50 gives 50×25. The source is recycled
	 * whenever a new bitmap was made, so callers must not use src afterwards.
	 */
	private static Bitmap scaleBitmap(Bitmap src, int dstSize) {
		Bitmap result = null;
		if (src == null) {
			result = null;
		} else {
			int w = src.getWidth();
			int h = src.getHeight();
			int max = Math.max(w, h);
			int scaledMin = Math.max(1, Math.min(w, h) * dstSize / max);
			if (w > h) {
				result = Bitmap.createScaledBitmap(src, dstSize, scaledMin, true);
			} else {
				result = Bitmap.createScaledBitmap(src, scaledMin, dstSize, true);
			}
			// createScaledBitmap may hand back the source itself
			if (src != null && src != result && !src.isRecycled()) {
				src.recycle();
			}
		}
		return result;
	}

	/**
	 * Converts the vertical offsets of the last and the new touch point from the centre into
	 * angles in degrees via asin. It adds to angle a difference chosen by where the points lie
	 * relative to the centre, then stores the new point as the last touch.
	 */
	private void updateRotation(float x, float y) {
		float r1 = distance(lastTouchX, centerX, lastTouchY, centerY);
		float r2 = distance(x, centerX, y, centerY);
		float a1 = (lastTouchY - centerY) / r1;
		float a2 = (y - centerY) / r2;
		a1 = (float) (180D * Math.asin(a1) / 3.1415926535897931D);
		a2 = (float) (180D * Math.asin(a2) / 3.1415926535897931D);
		float ra = 0.0F;
		if (lastTouchX > centerX && x < centerY)
			ra = 180F - a1 - a2;
		else if (lastTouchX < centerY && x < centerX)
			ra = a1 - a2;
		else
			ra = a2 - a1;
		angle = ra + angle;
		lastTouchX = x;
		lastTouchY = y;
	}

	void recycleBitmap(Bitmap b) {
		if (b != null && b != null && !b.isRecycled()) {
			b.recycle();
		}

	}

	/**
	 * Exceptions are swallowed, so calling this before initialize, while animator is still null,
	 * does not throw.
	 */
	public void recycle() {
		try {
			recycleBitmap(centerBitmap);
			recycleBitmap(centerBitmap);
			recycleBitmap(directionIcon);
			animator.releaseBitmaps();
		} catch (Exception e) {
		}
	}

	/**
	 * The first call with size 0 takes the screen width, then shrinks to the view height if that
	 * is positive and smaller, recording the ratio in scale. A width of 1080 and height of 720
	 * give size 720 and scale about 0.667. Later calls return the cached size.
	 */
	private int getSize() {
		int result = 0;
		if (size > 0) {
			result = size;
		} else {
			if (size == 0) {
				size = resources.getDisplayMetrics().widthPixels;
			}
			int h = getHeight();
			if (h > 0 && h < size) {
				scale = (float) h / (float) size;
				size = h;
			}
			result = size;
		}

		return result;
	}

	/**
	 * 3 dp converted to pixels once and cached; density 2 gives 6.
	 */
	int getMargin() {
		if (margin == 0) {
			margin = (int) (getContext().getResources().getDisplayMetrics().density * 3F);
		}
		return margin;
	}

	public void setAngle(float angle) {
		this.angle = angle;
		invalidate();
	}

	GestureListener listener;

	public void setOnDirectionChangeListener(GestureListener l) {
		listener = l;
	}

	/**
	 * The old icon is recycled before the new one loads, so the previous bitmap must not be held
	 * elsewhere; direction must be a key of DIRECTIONS.
	 */
	public void setDirection(String direction, int iconId, String label,
			String subLabel) {
		this.direction = direction;
		recycleBitmap(directionIcon);
		directionIcon = loadBitmap(context, iconId);
		this.label = label;
		this.subLabel = subLabel;
		invalidate();
	}

	/**
	 * Runs only once, because the dialBitmap check skips later calls, so later size changes do not
	 * rebuild the geometry. getSize runs before the centre bitmap loads, so scale already reflects
	 * the view height. The dial, loaded before that, is then scaled to the size minus a margin on
	 * each side.
	 */
	public void initialize() {
		if (dialBitmap == null) {
			Bitmap dialBitmap_temp = loadBitmap(context, R.drawable.dial);
			getSize();
			centerBitmap = loadBitmap(context, R.drawable.center);
			animator = new CompassFrameAnimator(this);
			setOnTouchListener(touchListener);
			dialBitmap = scaleBitmap(dialBitmap_temp, getSize() - getMargin()
					* 2);
			float view_h = getHeight();
			float view_w = getWidth();
			dialWidth = dialBitmap.getWidth();
			dialHeight = dialBitmap.getHeight();
			dialTop = (view_h - dialHeight) / 2.0f;
			dialLeft = (view_w - dialWidth) / 2.0f;
			centerX = view_w / 2.0f;
			centerY = view_h / 2.0f;
			// Flag value 3 sets Paint's ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG for every bitmap
			// drawn on the canvas.
			drawFilter = new PaintFlagsDrawFilter(0, 3);
			paint = new Paint();
			paint.setStrokeWidth(2.0f);
			paint.setAntiAlias(true);
			paint.setColor(0xffff0000);
			// The centre bitmap is centred horizontally on the dial, with its top at 80% of the
			// dial height.
			centerLeft = dialLeft + (dialWidth - centerBitmap.getWidth()) / 2;
			centerTop = (float) (dialTop + dialHeight * 0.8);
		}

	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until initialize has run with a non-zero size.
		if (dialBitmap == null || getWidth() == 0 || getHeight() == 0)
			return;
		try {
			canvas.setDrawFilter(drawFilter);
			canvas.save();
			// Only the dial rotates; the restore keeps the centre bitmap and the icons upright.
			canvas.rotate(angle, centerX, centerY);
			canvas.drawBitmap(dialBitmap, dialLeft, dialTop, null);
			canvas.restore();
			canvas.drawBitmap(centerBitmap, centerLeft, centerTop, paint);
			if (direction != null) {
				// The icon centre sits at 70% of the dial's half-width from the dial centre; a
				// dial 400 px wide gives 140.
				int iconDistance = (int) ((double) (dialWidth / 2) * 0.69999999999999996D);
				// Rotation in radians is angle plus index × π/4, reduced mod 2π. Java's % keeps
				// the sign, so negative angles give negative values, which the Math.abs test below
				// allows for. An angle of 90 with index 2 gives π.
				double rotation = (3.141592653589793D * (double) angle / 180D + (double) ((Integer) DIRECTIONS
						.get(direction)).intValue() * 3.141592653589793D / 4D)
						% 6.283185307179586D;
				Bitmap directionIcon = this.directionIcon;
				iconHalfWidth = directionIcon.getWidth() / 2;
				iconHalfHeight = directionIcon.getHeight() / 2;
				iconX = (float) (dialWidth / 2)
						+ (float) ((double) iconDistance * Math.sin(rotation))
						- iconHalfWidth;
				iconY = (float) (dialHeight / 2)
						- (float) ((double) iconDistance * Math.cos(rotation))
						- iconHalfHeight;
				canvas.drawBitmap(directionIcon, dialLeft + iconX, dialTop
						+ iconY, paint);
				// Matches π ± π/8, with the icon within 22.5° of the dial's bottom; π from the
				// example above matches, and so does −π from angle −180 with index 0.
				if (Math.abs(rotation) > 3.141592653589793D
						- 0.39269908169872414D
						&& Math.abs(rotation) < 3.141592653589793D
								+ 0.39269908169872414D) {
					animator.updateFrame(System.currentTimeMillis());
					Bitmap animFrame = animator.getCurrentFrame();
					iconHalfWidth = animFrame.getWidth() / 2;
					iconHalfHeight = animFrame.getHeight() / 2;
					iconX = (float) (dialWidth / 2)
							+ (float) ((double) iconDistance * Math
									.sin(rotation)) - iconHalfWidth;
					iconY = (float) (dialHeight / 2)
							- (float) ((double) iconDistance * Math
									.cos(rotation)) - iconHalfHeight;

					canvas.drawBitmap(animFrame, dialLeft + iconX, dialTop
							+ iconY, paint);
					// Redraws go on until the animator sets vibrated, which ends the
					// self-scheduled frames.
					if (!animator.vibrated) {
						invalidate();
					}
				} else {
					// Outside the bottom window the animator is reset before the icon can enter it
					// again.
					animator.reset();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 当view  的大小发生改变时，就执行这个函数，这是为了重新设置表盘的大小
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initialize();
	}

}
