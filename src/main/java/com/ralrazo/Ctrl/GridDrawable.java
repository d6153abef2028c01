/*
 * Drawable that paints a dashed grid of 3 rows by 4 columns across its bounds, optionally inside a
 * white rounded box with a gray outline. The box appears only after enableBorder is called; until
 * then draw uses the full bounds for the grid. The line colour comes from the split_color
 * resource, and the dash pattern is 3 dp on and 2 dp off.
 */
package com.ralrazo.Ctrl;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.nd.calendar.util.ComfunHelp;
import com.torlenor.weather.R;

public class GridDrawable extends Drawable {

	Paint linePaint = new Paint();
	Paint borderPaint = null;
	int borderWidth = 0;
	int cornerRadius = 0;
	int columns = 4;
	int rows = 3;
	PathEffect dashEffect;

	public GridDrawable(Resources resources) {
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(resources.getColor(R.color.split_color));
		linePaint.setStrokeWidth(1);
		float[] intervals = new float[] { ComfunHelp.dip2px(3),
				ComfunHelp.dip2px(2) };
		dashEffect = new DashPathEffect(intervals, 1);
		linePaint.setPathEffect(dashEffect);
	}
	
	public void enableBorder(){
		// Only the first call creates the paint, so repeat calls keep the same sizes.
		if(borderPaint == null){			
			borderWidth = ComfunHelp.dip2px(1.0f);
			cornerRadius = ComfunHelp.dip2px(10);
			borderPaint = new Paint();
			borderPaint.setAntiAlias(true);
			borderPaint.setStrokeWidth(borderWidth);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		Rect rect;
		Rect borderRect = getBounds();
		if(borderPaint != null){
			RectF backRect = new RectF(borderRect);
			borderPaint.setStyle(Paint.Style.FILL);
			borderPaint.setColor(0xffffffff);
			canvas.drawRoundRect(backRect, cornerRadius, cornerRadius, borderPaint);
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setColor(0xff666666);
			canvas.drawRoundRect(backRect, cornerRadius, cornerRadius, borderPaint);
			// The grid area is inset by the stroke width on every side so the lines stay inside
			// the outline.
			rect = new Rect(borderRect);
			rect.left += borderWidth;
			rect.right -= borderWidth;
			rect.top += borderWidth;
			rect.bottom -= borderWidth;
		}else{
			rect = borderRect;
		}
		
		// Integer division drops the remainder: a 302-pixel-high area gives rowHeight 100 and two
		// lines, at y = 100 and y = 200. Columns work the same way, with columns - 1 lines.
		int rowHeight = rect.height() / this.rows;
		int rowLines = this.rows - 1;
		
		int y = rowHeight;
		for (int row = 0; row < rowLines; ++row){
			int left = rect.left;
			int right = rect.right;
			canvas.drawLine(left, y, right, y, linePaint);
			y += rowHeight;
		}

		int columnWidth = rect.width() / this.columns;
		int columnLines = this.columns - 1;
		
		int x = columnWidth;
		for (int column = 0; column < columnLines; ++column) {
			int top = rect.top;
			int bottom = rect.bottom;
			canvas.drawLine(x, top, x, bottom, linePaint);
			x += columnWidth;
		}

	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

}
