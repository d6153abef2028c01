/*
 * NDViewFlipper whose dispatchTouchEvent gives each touch event first to gestureDetector when that
 * field is set. Events the detector consumes stop there; all other events, and every event while
 * the field is null, take normal dispatch.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureViewFlipper extends NDViewFlipper {

	private GestureDetector gestureDetector;
	
	public GestureViewFlipper(Context context) {
		super(context);
	}


	public GestureViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (gestureDetector != null && gestureDetector.onTouchEvent(event))
            return true;
          else
            return super.dispatchTouchEvent(event);

	}
}
