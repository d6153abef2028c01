/*
 * Horizontal bar that draws an empty background and overlays a full drawable whose width is the
 * progress percent of the view width, optionally counting up frame by frame.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.hitheme.R;

public class ThemePercentBarView extends View {

	private Drawable bg,fullDrawable; 
	private int progress,end;
	private boolean needAnim = false;
	
	public ThemePercentBarView(Context context) {
		super(context);
		init();
	}

	public ThemePercentBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	public ThemePercentBarView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		init();
	}
	
	private void init(){
		bg = getResources().getDrawable(R.drawable.bdl_tme_progress_empty);
		fullDrawable = getResources().getDrawable(R.drawable.bdl_tme_progress_full);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		bg.setBounds(0, 0, getWidth(), getHeight());
		bg.draw(canvas);
		// Multiplying before dividing keeps integer precision: width 200 at progress 30 gives 60
		// pixels.
		int fullWidth = getWidth() * progress / 100;
		fullDrawable.setBounds(0, 0, fullWidth, getHeight());
		fullDrawable.draw(canvas);
		// Each draw adds one and requests another until progress reaches end, so an animation to
		// 40 draws every value from 0 to 40.
		if(progress < end && needAnim){
			progress++;
			invalidate();
		}
	}

	public void setProgress(int percent){
		progress = percent;
		needAnim = false;
		invalidate();
	}
	
	public void setProgress(int percent, boolean anim){
		progress = anim ? 0 : percent;
		end = percent;
		needAnim = anim;
		invalidate();
	}
}
