/*
 * Draws one dashed line along the view's top edge, or along its left edge when vertical is true,
 * with a stroke as thick as the view's other dimension. The path is built in onSizeChanged and
 * drawn as is in onDraw.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.ralrazo.R;

public class DashedLineView extends View {
	Paint paint = new Paint();
	Path path = new Path();
	boolean vertical = false;
	PathEffect dashEffect ;
		

	
	public DashedLineView(Context context, AttributeSet attrs ) {
		super(context, attrs);
		
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(getResources().getColor(R.color.color_dashedLineView));
		// 5 px dashes with 3 px gaps, the pattern shifted by 1 px.
		float[] dashWidth = {5.0f,3.0f};
		dashEffect =   new  DashPathEffect(dashWidth,1);
		paint.setPathEffect(dashEffect);
       
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}
	
	/**
	 * vertical must be set before the first size change, since this is the only place the path is
	 * built.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if(vertical)
		{
			path.moveTo(0,0);
			path.lineTo(0,h);
			// The stroke width is the view's width for a vertical line and its height for a
			// horizontal one.
			paint.setStrokeWidth(w);
		}
		else
		{
			path.moveTo(0,0);
			path.lineTo(w,0);
			paint.setStrokeWidth(h);
		}
		super.onSizeChanged(w, h, oldw, oldh);
	}

}
