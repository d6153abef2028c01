/*
 * One-shot pre-draw listener that sizes the welcome activity's logo image to the ad image's
 * current width while keeping the logo's original aspect ratio. It removes itself on its first
 * call, so later draws are untouched, and then sets the new layout params on the logo.
 */
package com.ralrazo.UI;

import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;

/**
 * Implementation of an {@link OnPreDrawListener}. This is invoked when we're
 * actually about to paint the image to screen.
 * 
 */
class ImageSizeOnPreDrawListener implements OnPreDrawListener {

	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;
	
	/**
	 * Holds the original height of the image we're drawing. Used for scaling.
	 */
	private final int origHeight;

	/**
	 * Holds the original width of the image we're drawing. Used for scaling.
	 */
	private final int origWidth;

	/**
	 * @param activity
	 * @param origHeight
	 * @param origWidth
	 */
	ImageSizeOnPreDrawListener( final UIWelcome activity, final int origHeight, final int origWidth ) {
		this.activity = activity;
		this.origHeight = origHeight;
		this.origWidth = origWidth;
	}

	@Override
	public boolean onPreDraw() {
		this.activity.logoImage.getViewTreeObserver().removeOnPreDrawListener( this );

		// manage image scaling, width and height
		final ViewGroup.LayoutParams layout = this.activity.logoImage.getLayoutParams();
		final int width = this.activity.adImage.getWidth();
		// Float division keeps the ratio exact before truncation; e.g. origHeight 100, origWidth
		// 400 and an ad width of 720 give a height of 180.
		final int height = (int) ( (float) this.origHeight / this.origWidth * width );

		layout.width = width;
		layout.height = height;

		this.activity.logoImage.setLayoutParams( layout );

		// Returning false cancels this frame's drawing, so the logo is not painted at its old size
		// before the new layout applies.
		return false;
	}
}
