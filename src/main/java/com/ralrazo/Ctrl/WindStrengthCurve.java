package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.ralrazo.CommData.WindDay;
import com.ralrazo.CommData.WindForecast;

import java.util.List;

/**
 * Wind strength curve under WindInfoView's six columns: one point a day at the height of the
 * day's wind force (the first number of its power text); with details the day's wind text is
 * written above its point.
 */
class WindStrengthCurve extends View {
	private static final int COLUMNS = 6;
	private final boolean showDetails;
	private final WindForecast forecast;
	private final Paint linePaint = new Paint();
	private final Paint textPaint = new Paint();
	private final float density;

	WindStrengthCurve(Context context, boolean showDetails, WindForecast forecast) {
		super(context);
		this.showDetails = showDetails;
		this.forecast = forecast;
		this.density = context.getResources().getDisplayMetrics().density;
		linePaint.setAntiAlias(true);
		linePaint.setColor(Color.rgb(0x4f, 0xc3, 0xf7));
		linePaint.setStrokeWidth(2 * density);
		linePaint.setStyle(Paint.Style.STROKE);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(10 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
		setMinimumHeight((int) (60 * density));
	}

	/** First number in the power text ("3-4级" gives 3, "小于3级" gives 2); 0 when there is none. */
	static int force(String power) {
		if (power == null)
			return 0;
		int i = 0;
		while (i < power.length() && !Character.isDigit(power.charAt(i)))
			i++;
		int j = i;
		while (j < power.length() && Character.isDigit(power.charAt(j)))
			j++;
		if (i == j)
			return 0;
		int n = Integer.parseInt(power.substring(i, j));
		return power.startsWith("小于") ? Math.max(n - 1, 0) : n;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (forecast == null)
			return;
		List days = forecast.getDays();
		int count = Math.min(COLUMNS, days.size());
		if (count == 0)
			return;
		int[] forces = new int[count];
		int max = 1;
		for (int i = 0; i < count; i++) {
			forces[i] = force(((WindDay) days.get(i)).dayWindPower);
			max = Math.max(max, forces[i]);
		}
		float colWidth = getWidth() / (float) COLUMNS;
		float top = 16 * density, bottom = getHeight() - 6 * density;
		float px = 0, py = 0;
		for (int i = 0; i < count; i++) {
			float x = colWidth * i + colWidth / 2;
			float y = bottom - (bottom - top) * forces[i] / max;
			if (i > 0)
				canvas.drawLine(px, py, x, y, linePaint);
			canvas.drawCircle(x, y, 3 * density, linePaint);
			if (showDetails)
				canvas.drawText(forecast.getWindText(i), x, y - 6 * density, textPaint);
			px = x;
			py = y;
		}
	}
}
