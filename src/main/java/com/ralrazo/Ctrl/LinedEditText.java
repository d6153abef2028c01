/*
 * EditText that draws a horizontal rule one pixel below each text line's baseline. It then keeps
 * adding rules at line-height spacing to fill the rest of the view, and draws the text last, over
 * the rules.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;
import com.torlenor.weather.R;

public class LinedEditText extends EditText {
	private Rect lineBounds;
	private Paint linePaint;

	public LinedEditText(Context Context, AttributeSet attrs) {
		super(Context, attrs);
		
		Resources resources = Context.getResources();

		lineBounds = new Rect();

		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setColor(resources.getColor(R.color.split_color));

	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = linePaint;
		Rect bounds = lineBounds;
		int fontRight = getWidth();
		int left = 0;
		
		final int lines = getLineCount();
		int baseline = 0;
		for (int i = 0; i < lines; i++) {
			// getLineBounds returns the line's baseline and fills bounds with its rectangle; the
			// last one sets the spacing used below.
			baseline = getLineBounds(i, bounds);
			
			canvas.drawLine(left, baseline + 1, fontRight, baseline + 1, paint);
		}

		int height = getHeight();
		int lineHeight = bounds.height();
		if (baseline + lineHeight < height) {
			// Draw enough lines to fill the view
			int extra = (height - baseline) / lineHeight;
			for (int i = 0; i < extra; i++) {
				baseline += lineHeight + 1;
			
				canvas.drawLine(left, baseline, fontRight, baseline, paint);
			}
		}
		// Drawn after the rules, so the text sits on top of them.
		super.onDraw(canvas);	
	}
}
