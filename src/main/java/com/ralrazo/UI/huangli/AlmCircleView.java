/*
 * Draws a square dial sized to the view's smaller side, an optional pointer bitmap turned to the
 * current two-hour slot, and a ring of twelve marks chosen from a boolean array. Callers pass the
 * flags through setHourFlagsAndShow. It sets pointer visibility, reads the system hour, maps it to
 * an odd hour and then invalidates. onSizeChanged sets the dial bounds, ring radius, text size and
 * text offset, which onDraw and drawMarks depend on. No marks are drawn until an array has been
 * supplied.
 */
package com.ralrazo.UI.huangli;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;
import com.torlenor.weather.R;

public class AlmCircleView extends View{
	private final int sectorCount = 15;
	private final int hoursPerDay = 24;
	private int currentHour=0;
	private boolean showPointer = false;
	private boolean[] hourFlags;
	private Drawable dialDrawable = null;
	private Bitmap pointerBitmap = null;
	
	private Paint bitmapPaint;
	private Paint textPaint;
	
	private int dialWidth;
	private int dialHeight;
	
	private RectF dialRect = new RectF();
    
	private float radius = 0;
	private int size = 0;
	private int textOffset = 1;

	
	public AlmCircleView(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		dialDrawable = getResources().getDrawable(R.drawable.bg_alm_circle_dark);
		pointerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.point_luopan);
        if (dialDrawable != null) {
            dialWidth = dialDrawable.getIntrinsicWidth();
            dialHeight = dialDrawable.getIntrinsicHeight();
        }
	}
	

	
	
	/**
	 * Maps a 0–23 hour onto an odd hour. 0 becomes 23, an even hour drops by one (14 → 13), and an
	 * odd hour stays as it is. This makes both hours of a two-hour slot share one value.
	 */
	private int normalizeHour(int hour){
		if(hour ==0 ){
			hour = 23;
		}
		else if( hour%2==0 ){
			hour = hour-1;
		}
		return hour;
	}
	
	/**
	 * Places twelve marks 30° apart, clockwise from the top, at radius from the view centre. Entry
	 * i of hourFlags picks the character and colour, so the array needs at least twelve entries.
	 * Sine gives x and negative cosine gives y because screen y grows downward. For example, i=3
	 * is 90°, so the mark lands at (cx+radius, cy+textOffset).
	 */
	private void drawMarks(Canvas canvas){
		if(hourFlags==null){
			return;
		}
		
		int cx = getMeasuredWidth()/2;
		int cy = getMeasuredHeight()/2;
		float sx,sy;
		for(int i=0;i<12;i++){
			int degrees = i*15*2;
			sx = (float)(radius*Math.sin(degrees*Math.PI/180));
			// drawText positions by baseline, so textOffset pushes each glyph down by a
			// size-scaled number of pixels.
			sy = (float)-(radius*Math.cos(degrees*Math.PI/180))+textOffset;
			if(hourFlags[i]){
				textPaint.setColor( 0xFFE34E37);
				canvas.drawText("吉", sx+cx, sy+cy, textPaint);
			}else{
				textPaint.setColor(0xFF5182DD);
				canvas.drawText("凶", sx+cx, sy+cy, textPaint);
			}
		}
	}
	
	private boolean isHourChanged(int hour){
		return hour != currentHour;
	}
	
	public int getCurrentHour(){
		Calendar cal = Calendar.getInstance(); 
		return cal.get(Calendar.HOUR_OF_DAY);
	}
	
	/**
	 * Keeps the caller's array reference and moves currentHour to the normalized system hour. It
	 * does not redraw; setHourFlagsAndShow does that.
	 */
	public void setHourFlags(boolean[] flags){
		this.hourFlags = flags;
		int hour = getCurrentHour();
		hour = normalizeHour(hour);
		if(isHourChanged(hour)){
			currentHour = hour;
		}
	}
	
	/**
	 * Any exception from setHourFlags is swallowed, so the view still gets invalidated with the
	 * new pointer visibility.
	 */
	public void setHourFlagsAndShow(boolean[] flags,boolean toShow){
		this.showPointer = toShow;
		try{
			setHourFlags(flags);
		}
		catch(Exception e){
		}
		invalidate();
	}
	@Override
	protected void onDraw(Canvas canvas) {
		try{
			dialDrawable.draw(canvas);
			if(this.showPointer){
				canvas.save();	//save's the state
				// Moves the origin so the bitmap's bottom-centre sits on the view centre.
				canvas.translate(getMeasuredWidth()/2-pointerBitmap.getWidth()/2, getMeasuredHeight()/2-pointerBitmap.getHeight());
				// Rotates about that bottom-centre point so the pointer swings around the dial
				// centre. The angle is currentHour*15+15: an odd hour 13 gives 210°, hour 23 gives
				// 360°, and the initial 0 gives 15°.
				canvas.rotate(currentHour*15+15, pointerBitmap.getWidth()/2, pointerBitmap.getHeight());
				canvas.drawBitmap(pointerBitmap, 0, 0, bitmapPaint);	
				canvas.restore();	//restore's the state	
			}
			// Marks are drawn after the dial and pointer so they stay on top.
			drawMarks(canvas);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		 super.onMeasure(widthMeasureSpec, heightMeasureSpec);   
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		try{
			int cx = w/2;
			int cy = h/2;
			
			size = Math.min(w, h);
			
			// Integer arithmetic before the float store: for size 480, 480*144/320/2 = 108. The
			// same size gives text size 24 and textOffset 7.
			radius = size*144/320/2;
			
			float tsize = size*24/480;
			textPaint.setTextSize(tsize);
			
			
			int top = cy-size/2;
			int bottom = cy+size/2;
			int left = cx-size/2;
			int right= cx+size/2;
			
			// The dial fills a square of side size centred in the view, so a non-square view
			// leaves margins on the longer axis.
			dialDrawable.setBounds(left, top, right, bottom);
			
			// This inner square has side size*224/320, for example 336 px for size 480, and is
			// kept in dialRect.
			left = cx-size*224/320/2;
			right = cx+size*224/320/2;
			top = cy-size*224/320/2;
			bottom = cy+size*224/320/2;
			dialRect = new RectF(left, top, right, bottom);
			
			textOffset = size*7/480;
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
}
