/*
 * Custom view that plots six days of high and low temperatures as two polylines, with an icon and
 * a ℃ label at each point. The constructor loads bitmaps, paints and screen density, then parses
 * six forecast entries from the given offset into highTemps and lowTemps, using Integer.MAX_VALUE
 * for any missing value. onDraw calls drawCurve only when both arrays exist. drawCurve scales the
 * temperatures to the view height, draws segments between neighbouring known values, then draws
 * icons and labels over them. Columns 0 and 1 get accent colours and icons depending on dayOffset
 * and the night-only flag.
 */
package com.ralrazo.Ctrl;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.ralrazo.CommData.ListItem2;
import com.ralrazo.UI.R;
import com.nd.calendar.module.WeatherModule;

import java.util.ArrayList;

/*
 * 气温曲线
 * */

public class TemperatureCurveView extends View {

	private final int mode = 1;
	private Paint linePaint, fillPaint, textPaint;
	private com.ralrazo.CommData.WeatherInfo2 weatherData;
	private Bitmap dayIcon, highTempIcon, lowTempIcon, highlightIcon, highTempAccentIcon;
	private int[] lowTemps, highTemps;
	private ArrayList items;
	private int highTempColor, lowTempColor, accentColor, accentTextColor;
	private float density;
	/**
	 * Index of the first forecast day shown; a value of 0 turns on most of the column 0 and 1
	 * accents.
	 */
	private int dayOffset = 0;
	/**
	 * Recomputed on every draw; when true, the column 0 high highlight and the column 1 high-line
	 * accent apply even with a nonzero dayOffset.
	 */
	private boolean onlyNight = false;

	public TemperatureCurveView(Activity act,
			com.ralrazo.CommData.WeatherInfo2 wi, int offset) {
		super(act);
		weatherData = wi;
		dayOffset = offset;

		Resources res = act.getResources();
		
		dayIcon = ((BitmapDrawable) res.getDrawable(R.drawable.weather_icon_alt)).getBitmap();
		highTempIcon = ((BitmapDrawable) res.getDrawable(R.drawable.temp_h_r)).getBitmap();
		lowTempIcon = ((BitmapDrawable) res.getDrawable(R.drawable.temp_l_r)).getBitmap();
		highTempAccentIcon = ((BitmapDrawable) res.getDrawable(R.drawable.temp_h_r_alt)).getBitmap();
		highlightIcon = ((BitmapDrawable) res.getDrawable(R.drawable.temp_highlight)).getBitmap();
		items = wi.getForecast().getDays();
		
		linePaint =  new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(res.getDimension(R.dimen.fcw_12d_temp_curve_stroke));

		fillPaint =  new Paint();
		fillPaint.setColor(res.getColor(getFillColorId()));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setStrokeWidth(res.getDimension(R.dimen.fcw_12d_temp_item_width));

		textPaint =  new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(res.getDimension(R.dimen.fcw_12d_low_temp_font));
		
		highTempColor = res.getColor(R.color.temp_h);
		lowTempColor = res.getColor(R.color.temp_l);
		accentColor = res.getColor(R.color.color_high);
		accentTextColor = res.getColor(R.color.alt_text_color);
		DisplayMetrics dm = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Converts the dp text offsets used in drawCurve into pixels.
		density = dm.density;
		
		try{
			// Reads entries offset to offset+5 of the forecast days; with fewer than offset+6
			// entries, get throws, the outer catch nulls both arrays and the view draws nothing.
			int itemCount = 6;
			com.ralrazo.CommData.ItemDetail itemDetail;
			highTemps = new int[itemCount];
			lowTemps = new int[itemCount];
			
			ListItem2 item;
			for (int i = 0; i < itemCount; i++) {
				item = (ListItem2) items.get(i + offset);
				itemDetail = item.detail;
				if(null != itemDetail){
					// title holds the high and description the low; an empty or non-integer string
					// becomes the MAX_VALUE marker, which drawCurve skips.
					if (TextUtils.isEmpty(itemDetail.title))
						highTemps[i] = Integer.MAX_VALUE;
					else
					{
						try
						{
							highTemps[i] = Integer.parseInt(itemDetail.title);
						}catch(Exception e)
						{
							highTemps[i] = Integer.MAX_VALUE;
						}
					}
					if (TextUtils.isEmpty(itemDetail.description))
						lowTemps[i] = Integer.MAX_VALUE;
					else
					{
						try
						{
							lowTemps[i] = Integer.parseInt(itemDetail.description);
						}catch(Exception e)
						{
							lowTemps[i] = Integer.MAX_VALUE;
						}
					}
				}
				else
				{
					// A day with no detail has neither value, so both curves break at this column.
					highTemps[i] = Integer.MAX_VALUE;
					lowTemps[i] = Integer.MAX_VALUE;
				}
			}
		}catch(Exception e)
		{
			highTemps = null;
			lowTemps = null;
		}
	}

	private int getFillColorId() {
		return R.color.temp_curve_fill;
	}

	private void drawCurve(Canvas canvas) {
		// Any exception ends drawing for this frame without a report; shapes already drawn stay on
		// the canvas.
		try{
			final int itemCount = 6;
			Paint paint = null;

			onlyNight = WeatherModule.isOnlyNightTime(weatherData.getAirInfo());
			
			// The integer division happens before the float conversion: a height of 202 gives
			// vMargin 25, vDiff 150 and vOffset 26, so temperatures span y 26 to 176.
			float vMargin = (getHeight() - 2) / 8;
			float vDiff = vMargin * 6;
			float vOffset = 1 + vMargin;
			float height, x, y, prex = 0, prey = 0, prey2 = 0;
			int width = getWidth();
			// Start values lie outside any realistic range, so the first known temperature
			// replaces both; highs and lows share one scale.
			float maxTemp = -10000.0f, minTemp = 10000.0f;

			for (int i = 0, iCount = highTemps.length; i < iCount; i++){
				if(highTemps[i] != Integer.MAX_VALUE){
					maxTemp = Math.max(highTemps[i], maxTemp);
					minTemp = Math.min(highTemps[i], minTemp);
				}
				if(lowTemps[i] != Integer.MAX_VALUE){
					maxTemp = Math.max(lowTemps[i], maxTemp);
					minTemp = Math.min(lowTemps[i], minTemp);
				}
			}
			
			height = maxTemp - minTemp;

			// Each icon is shifted left and up by half its width, and the same value is used for
			// both axes.
			int offsetx = highTempIcon.getWidth() / 2, offsety = highTempIcon.getWidth() / 2;
			int offsetxalt = highTempAccentIcon.getWidth() / 2, offsetyalt = highTempAccentIcon.getWidth() / 2;

			for (int i = 0; i < itemCount; i++) {
				// width/itemCount is integer division, then the half step centres the point in its
				// column: a width of 600 gives x = 50, 150, ... 550.
				x = (float) (width / itemCount * (i + 0.5));

				if (highTemps[i] != Integer.MAX_VALUE) {
					paint = linePaint;
					paint.setColor(highTempColor);
					// Only the segment ending at column 1 can be accented: for the high line when
					// dayOffset is 0 or the day is night-only, and for the low line only when
					// dayOffset is 0.
					if(i >= 1 && i <= 2){
						if(i == 1 && (dayOffset == 0 || onlyNight)){
							paint.setColor(accentColor);
						}
					}
					// Maps the maximum to vOffset and the minimum to vOffset+vDiff; for example,
					// max 30, min 10 and a value of 20, with vDiff 150 and vOffset 26, give y =
					// 101.
					y = (maxTemp - highTemps[i]) / height * vDiff + vOffset;
					// Segments join only adjacent known values; prey keeps the last high y and
					// prey2 the last low y, while prex is shared by both lines.
					if (i > 0 && highTemps[i - 1] != Integer.MAX_VALUE) {
						canvas.drawLine(prex, prey, x, y, paint);
					}
					prey = y;
				}
				if (lowTemps[i] != Integer.MAX_VALUE) {
					paint = linePaint;
					paint.setColor(lowTempColor);
					if(dayOffset == 0 && i == 1){
						paint.setColor(accentColor);
					}
					y = (maxTemp - lowTemps[i]) / height * vDiff + vOffset;
					if (i > 0 && lowTemps[i - 1] != Integer.MAX_VALUE) {
						canvas.drawLine(prex, prey2, x, y, paint);
					}
					prey2 = y;
				}
				prex = x;
			}

			// A second pass, so that icons and labels are drawn over every line segment.
			for (int i = 0; i < itemCount; i++) {
				x = (float) (width / itemCount * (i + 0.5));
				// draw high temp
				if (highTemps[i] != Integer.MAX_VALUE) {
					this.textPaint.setColor(Color.WHITE);
					y = (maxTemp - highTemps[i]) / height * vDiff + vOffset;
					Bitmap bmp = dayIcon;
					if(i <= 1){
						// Column 0 gets highlightIcon and accentTextColor; column 1 with dayOffset
						// 0 draws lowTempIcon under dayIcon and colours the label highTempColor.
						if(i == 0 && (dayOffset == 0 || onlyNight)){
							bmp = highlightIcon;
							canvas.drawBitmap(bmp, x - offsetx, y - offsety, null);
							this.textPaint.setColor(accentTextColor);
						}else if(i == 1 && dayOffset == 0){
							this.textPaint.setColor(highTempColor);
							canvas.drawBitmap(lowTempIcon, x - offsetxalt, y - offsetyalt, null);
						}
						canvas.drawBitmap(bmp, x - offsetx, y - offsety, null);
					}
					else
						canvas.drawBitmap(bmp, x - offsetx, y - offsety, null);

					// The high label sits 10dp left of and 9dp above the point; low labels go 20dp
					// below it.
					canvas.drawText(highTemps[i] + "℃",
							x - 10 * density, y - 9 * density, textPaint);
				}

				// draw low temp
				if (lowTemps[i] != Integer.MAX_VALUE) {
					this.textPaint.setColor(Color.WHITE);
					
					y = (maxTemp - lowTemps[i]) / height * vDiff + vOffset;
					// Low points use highTempIcon as their marker; column 0 is highlighted only
					// when dayOffset is 0, and column 1 with dayOffset 0 adds highTempAccentIcon
					// beneath the marker and colours the label lowTempColor.
					Bitmap bmp = highTempIcon;
					if(i <= 1){
						if(i == 0 && dayOffset == 0){
							bmp = highlightIcon;
							canvas.drawBitmap(bmp, x - offsetx, y - offsety, null);
							this.textPaint.setColor(accentTextColor);
						}else if(i == 1 && dayOffset == 0){
							this.textPaint.setColor(lowTempColor);
							canvas.drawBitmap(highTempAccentIcon, x - offsetxalt, y - offsetyalt, null);
						}
						canvas.drawBitmap(bmp, x - offsetx, y - offsety, null);
					}
					else
						canvas.drawBitmap(bmp, x - offsetx, y - offsety, null);
					canvas.drawText(lowTemps[i] + "℃",
							x - 10 * density, y + 20 * density, textPaint);
				}
			}
		}catch(Exception e)
		{
			
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Both arrays are null when the constructor failed to read six days, and the view then
		// stays blank.
		if (null != highTemps && null != lowTemps) {
			drawCurve(canvas);
		}
	}
}
