/*
 * Circular gauge view that draws a background ring, an optional percentage text and a progress
 * arc. setTargetValue restarts an animation that each onDraw advances by elapsed time. Every step
 * is reported to the ProgressListener, and the view invalidates itself until the target is
 * reached.
 */
package com.ralrazo.UI.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.torlenor.weather.R;

public class DetailAirBar extends View {
	
	/******属性************************/
	
	//圆圈画笔
	private Paint paint;
	
	//背景圈的颜色
	private int progressBackgroundColor;
	
	//圆圈的颜色
	private int progressColor;
	
	//百分比文字的颜色
	private int textColor;
	
	//百分比文字的大小
	private float textSize;
	
	//圆圈的厚度
	private float strokeWidth;
	
	//最大值
	private int maxValue;
	
	private ProgressListener progressListener;
	
	//当前值
	private int currentValue;
	
	private int targetValue;
	
	//是否显示百分比文本
	private boolean showText;
	
	private int animDuration;
	
	private long startTime = 0;
	
	//圆圈内部的样式
	private int style;
	
	public DetailAirBar(Context context) {
		this(context,null);
	}
	
	public DetailAirBar(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public DetailAirBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initAttrs(context, attrs);
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		paint = new Paint();
		
		// Each getter index is a position in the DetailAirBar styleable array, so it must follow
		// the order in which those attributes are declared.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DetailAirBar);
		
		//第一个参数是需要的type的ID属性，在上方得到是几，下面的就取数几
		progressBackgroundColor = array.getColor(1, 0xFFFF0000); 
		progressColor = array.getColor(2, 0xFF00FF00);
		textColor = array.getColor(4, 0xFF00FF00);
		
		textSize = array.getDimension(0, 15);
		strokeWidth = array.getDimension(3, 5);
		maxValue = array.getInteger(5, 100);
		showText = array.getBoolean(6, true);
		style = array.getInt(7, 0);
		animDuration = array.getInt(8, 1000);
		array.recycle();
	}
	
	/**
	 * Continuous piecewise map to degrees: 0–200 gives 0–240, 200–300 gives 240–300, and 300–500
	 * gives 300–360. For example, 250 gives (450*3)/5 = 270, with integer division truncating.
	 */
	private int calcSweepAngle(int value) {
		return value<200 ? (value*6)/5 : (value<300 ? ((200+value)*3)/5 : ((700+value)*3)/10);
	}
	
	/**
	 * Zeroing currentValue and startTime makes the next onDraw animate from zero; no redraw is
	 * requested here.
	 */
	public void setTargetValue(int value){
		targetValue = value;
		currentValue = 0;
		startTime = 0;
	}
	
	public void setProgressListener(ProgressListener listener){
		this.progressListener = listener;
	}
	
	public void setProgressColor(int color){
		this.progressColor = color;
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Only the width is read, so the view is drawn as a square. For example, width 200 and
		// stroke 10 give center 100 and radius 95, which keeps the stroke inside the bounds.
		super.onDraw(canvas);
		
		//获得中心点
		int center = getWidth()/2;
		
		//内部圆的半径
		int innerR = (int) (center - strokeWidth/2);
		
		//开始画笔
		paint.setColor(progressBackgroundColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setAntiAlias(true);  //平滑
		
		//绘制背景圈的圆形
		canvas.drawCircle(center, center, innerR, paint);
		
		//文本
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		
		//计算百分比
		int percent = (int)(((float)currentValue/(float)maxValue)*100);
		//文字宽度
		float textWidth = paint.measureText(percent+"%");
		if (showText && percent != 0 && style == 0) {
			canvas.drawText(percent+"%", center - textWidth/2, center + textSize/2,  paint);
		}
		
		//画进度条
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(progressColor);
		
		RectF oval = new RectF(center - innerR, center - innerR, 
				center + innerR, center + innerR);
		
		//弧的角度
		int sweepAngle = calcSweepAngle(currentValue);
		
		// Style 0 strokes an arc and style 1 fills a pie, both clockwise from the top (-90
		// degrees); other styles show only the background ring.
		switch (style) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawArc(oval, -90, sweepAngle, false, paint);
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (sweepAngle != 0) {
				canvas.drawArc(oval, -90, sweepAngle, true, paint);
			}
			break;
		default:
			break;
		}
		
		// The start time is taken once, on the first draw after setTargetValue; the startTime
		// check stops early frames, where currentValue is still 0, from moving it.
		if (currentValue == 0 && targetValue > 0 && startTime==0) {
			startTime = System.currentTimeMillis();
		}
		
		if (currentValue < targetValue) {
			// The value grows linearly with elapsed time and is then clamped. With target 200 and
			// animDuration 1000, 250 ms elapsed gives 50.
			currentValue = (int) (targetValue * ((float)(System.currentTimeMillis()-startTime)/(float)animDuration));
			if (currentValue > targetValue) {
				currentValue = targetValue;
			}
			if (progressListener != null) {
				progressListener.onProgressUpdate(currentValue);
			}
			invalidate();
		}
	}

}
