/*
 * Gallery that moves exactly one item per fling, by replaying a left or right key press. It takes
 * touch events away from child views only when the drag is mostly horizontal.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class CustomGallery extends Gallery {

	private float gTouchStartX;
	private float gTouchStartY;

	public CustomGallery(Context context) {
		super(context);
	}

	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only the x positions decide the direction; velocity is ignored. The key press moves one
		// item with the gallery's own animation, instead of a momentum scroll.
		if (e2.getX() > e1.getX()) {
			// 播放前一页动画
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			// 播放后一页动画
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			gTouchStartX = ev.getX();
			gTouchStartY = ev.getY();
			// Sends the down event to the gallery's own touch handling, so it already has the
			// start point if it later takes over the gesture.
			super.onTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float differX = Math.abs(ev.getX() - gTouchStartX);
			float differY = Math.abs(ev.getY() - gTouchStartY);
			// Intercepts when the horizontal travel is more than twice the vertical. For example,
			// dx 50 with dy 20 gives 40 < 50, which is intercepted; dx 50 with dy 30 gives 60 <
			// 50, so the event stays with the child.
			result = differY * 2 < differX;
			break;
		}
		return result;
	}
}
