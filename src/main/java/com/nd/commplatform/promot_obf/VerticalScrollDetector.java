/*
 * Reports a scroll as handled only when it moves more vertically than horizontally, so distances
 * of 3 across and 10 down give true, while equal distances give false.
 */
package com.nd.commplatform.promot_obf;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.nd.commplatform.widget.TouchScrollView;

public class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {

	final TouchScrollView view;
	
    public VerticalScrollDetector(TouchScrollView view) {
    	this.view = view;
	}
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
