/*
 * A ViewFlipper that stops flipping when detaching throws IllegalArgumentException.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * ViewFlipper for the pages that are flipped by gestures.
 */
public class NDViewFlipper extends ViewFlipper {

	public NDViewFlipper(Context context) {
		super(context);
	}

	public NDViewFlipper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetachedFromWindow() {
		// The exception is swallowed and flipping is stopped, so detaching never propagates it.
		try {
			super.onDetachedFromWindow();
		} catch (IllegalArgumentException e) {
			stopFlipping();
		}
	}
}
