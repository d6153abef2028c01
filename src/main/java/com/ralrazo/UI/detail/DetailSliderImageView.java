/*
 * Page-indicator dot whose image is chosen by setDotState, which also records the value it
 * receives.
 */
package com.ralrazo.UI.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torlenor.weather.R;

public class DetailSliderImageView extends ImageView {
    private int position;
    public DetailSliderImageView(Context context) {
        super(context);
    }
    public DetailSliderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public DetailSliderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setDotState(int position){
    	this.position = position;
    	// Only 0 selects p1; every other value, negative or positive, shows p2.
    	if(position==0)
    		super.setImageResource(R.drawable.p1);
    	else
    		super.setImageResource(R.drawable.p2);
    }
}
