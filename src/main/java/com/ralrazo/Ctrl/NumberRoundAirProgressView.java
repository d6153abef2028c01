package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Air quality ring: the index as a number in the middle and an arc that fills with it (a full
 * ring at 500), both in the level's colour.
 */
public class NumberRoundAirProgressView extends View {
	private static final int MAX = 500;
	private int value;
	private int color = Color.WHITE;
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public NumberRoundAirProgressView(Context context) {
		this(context, null);
	}

	public NumberRoundAirProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setValue(int value) {
		this.value = Math.max(0, value);
		invalidate();
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	/** Nothing is held beyond the paints; the view just stops drawing its value. */
	public void release() {
		value = 0;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = Math.min(getWidth(), getHeight());
		if (size <= 0)
			return;
		float stroke = size / 12f;
		float left = (getWidth() - size) / 2f + stroke, top = (getHeight() - size) / 2f + stroke;
		bounds.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
		canvas.drawArc(bounds, 0, 360, false, ringPaint);
		ringPaint.setColor(color);
		canvas.drawArc(bounds, -90, 360f * Math.min(value, MAX) / MAX, false, ringPaint);
		textPaint.setColor(color);
		textPaint.setTextSize(size / 3f);
		canvas.drawText(String.valueOf(value), getWidth() / 2f, getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
	}
}
