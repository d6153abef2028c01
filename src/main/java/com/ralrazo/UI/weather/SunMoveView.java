/*
 * setSunTimes turns the three dates into minutes of the day and a progress fraction, and onDraw
 * places the sun on a half circle at angle π·(1 − shown). shown trails progress: startMove resets
 * it to 0 and queues 20 messages 40 ms apart. Each draw moves shown one twentieth of progress
 * further, so the sun reaches its place in about 800 ms.
 */
package com.ralrazo.UI.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Arc from sunrise to sunset with the sun placed at the city's local time of day. startMove lets
 * the sun travel from sunrise to that place, one redraw per message of SunMoveRedrawHandler.
 */
public class SunMoveView extends View {
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SunMoveRedrawHandler redrawHandler = new SunMoveRedrawHandler(this);
	private String sunriseText = "";
	private String sunsetText = "";
	/** Share of the day between sunrise and sunset that has passed, 0 to 1. */
	private float progress;
	/**
	 * The fraction drawn now; it only grows toward progress, except when startMove or setSunTimes
	 * resets it.
	 */
	private float shown;

	public SunMoveView(Context context) {
		this(context, null);
	}

	public SunMoveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(3);
		arcPaint.setColor(0x99FFFFFF);
		sunPaint.setColor(0xFFFFC107);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(24);
	}

	public void setFontSize(float size) {
		textPaint.setTextSize(size);
		invalidate();
	}

	/** Only the time of day of each date counts. */
	public void setSunTimes(Date sunrise, Date sunset, Date now) {
		if (sunrise == null || sunset == null || now == null) {
			return;
		}
		SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
		sunriseText = format.format(sunrise);
		sunsetText = format.format(sunset);
		int rise = minuteOfDay(sunrise);
		int set = minuteOfDay(sunset);
		int current = minuteOfDay(now);
		// Example: sunrise 06:00 (360), sunset 18:00 (1080), now 09:00 (540) gives (540 − 360) /
		// 720 = 0.25. Times before sunrise pin to 0 and times after sunset pin to 1. A sunset not
		// later than sunrise, as across midnight, gives 0.
		progress = set > rise ? Math.max(0f, Math.min(1f, (current - rise) / (float) (set - rise))) : 0f;
		shown = progress;
		invalidate();
	}

	private static int minuteOfDay(Date date) {
		return date.getHours() * 60 + date.getMinutes();
	}

	public void startMove() {
		shown = 0f;
		// Drops the pending messages of an earlier start, so two runs do not stack their redraws.
		redrawHandler.removeMessages(0);
		for (int i = 1; i <= 20; i++) {
			redrawHandler.sendEmptyMessageDelayed(0, i * 40L);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (shown < progress) {
			// Each draw adds progress / 20, so 20 draws bring shown from 0 to progress; the min
			// stops it from overshooting.
			shown = Math.min(progress, shown + progress / 20f);
		}
		float text = textPaint.getTextSize();
		// The radius must fit both half the width and the height minus two text lines, which
		// leaves room for the time labels under the arc. A view too small for that draws nothing.
		float radius = Math.min(getWidth() / 2f - text, getHeight() - text * 2);
		if (radius <= 0) {
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() - text * 1.5f;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawArc(oval, 180, 180, false, arcPaint);
		// shown 0 puts the sun at the left end (angle π), 0.5 at the top and 1 at the right end
		// (angle 0).
		double angle = Math.PI * (1 - shown);
		canvas.drawCircle(cx + (float) (radius * Math.cos(angle)), cy - (float) (radius * Math.sin(angle)),
				text / 2, sunPaint);
		canvas.drawText(sunriseText, cx - radius - text, cy + text, textPaint);
		canvas.drawText(sunsetText, cx + radius - text * 1.5f, cy + text, textPaint);
	}
}
