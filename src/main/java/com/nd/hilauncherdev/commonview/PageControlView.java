/*
 * Row of page-indicator dots: setCount fixes how many, generatePageControl rebuilds them as image
 * views with one marked selected, and callback later moves the mark. setCount must come before
 * generatePageControl, since the loop reads count; a zero count leaves the row empty.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.hitheme.R;

public class PageControlView extends LinearLayout {

	private int currentIndex;
	private int count;
	private Context context;
	
	public PageControlView(Context context) {
		super(context);
		init(context);
	}
	
	public PageControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context c){
		context = c;
	}
	
	/**
	 * Only the old and new dots are redrawn. With count 3 and dot 0 selected, callback(2) sets
	 * child 0 normal and child 2 selected; an index outside 0..count-1 is still stored, leaving no
	 * dot selected.
	 */
	public void callback(int index){
		if(index != currentIndex){
			final int oldIndex = this.currentIndex;
			this.currentIndex = index;
			if(oldIndex >= 0 && oldIndex < count){
				View oldView = getChildAt(oldIndex);
				if(oldView instanceof ImageView){
					((ImageView)oldView).setImageResource(R.drawable.dbl_tme_lightbar_normal);
				}
			}
			if(index >= 0 && index < count){
				View currentView = getChildAt(index);
				if(currentView instanceof ImageView){
					((ImageView)currentView).setImageResource(R.drawable.dbl_tme_lightbar_selected);
				}
			}
		}
	}

	public void generatePageControl(int currentIndex){
		this.currentIndex = currentIndex;
		this.removeAllViews();
		
		for(int i = 0; i < count; i++){
			ImageView imageView = new ImageView(context);
			if(this.currentIndex == i){
				imageView.setImageResource(R.drawable.dbl_tme_lightbar_selected);
			}
			else {
				imageView.setImageResource(R.drawable.dbl_tme_lightbar_normal);
			}
			// 6dp padding on every side spaces the dots apart.
			imageView.setPadding(ScreenUtil.dip2px(context, 6), ScreenUtil.dip2px(context, 6), ScreenUtil.dip2px(context, 6), ScreenUtil.dip2px(context, 6));
			addView(imageView);
		}
	}

	public void setCount(int count) {
		this.count = count;
	}
}
