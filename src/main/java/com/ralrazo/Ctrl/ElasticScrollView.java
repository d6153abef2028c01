/*
 * A ScrollView that lets its first child be dragged past the top or bottom edge and springs it
 * back on release. On ACTION_MOVE, a pull starts when the view is at the top and the finger moves
 * down, or at the bottom and the finger moves up. During a pull the child is moved by half the
 * finger movement through layout instead of being scrolled. The first offset records the child's
 * resting rectangle, and ACTION_UP animates the child back to it and clears it. Both constructors
 * turn off fading edges and the vertical scroll bar.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ElasticScrollView extends ScrollView {

	private float lastY;
	private View child;
	private int childTop;
	private int childBottom;
	/**
	 * Empty means no pull is active; it is filled by the first offsetChild call and cleared by
	 * animateBack.
	 */
	private Rect originalRect = new Rect();

	private boolean pulledFromTop = false;
	private boolean pulledFromBottom = false;

	public ElasticScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setVerticalFadingEdgeEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	public ElasticScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setVerticalFadingEdgeEnabled(false);
		this.setVerticalScrollBarEnabled(false);
	}

	/**
	 * childTop and childBottom are re-read on every touch event, so each move shifts the child
	 * from where it now is. A 20 px finger move shifts it 10 px, and integer division makes a 1 px
	 * move shift nothing.
	 */
	private void offsetChild(int offset) {
		if (originalRect.isEmpty()) {
			originalRect.set(child.getLeft(), childTop, child.getRight(),
					childBottom);
		}

		child.layout(child.getLeft(), childTop + offset / 2, child.getRight(),
				childBottom + offset / 2);
	}

	/**
	 * Runs a 500 ms decelerating translate animation and lays the child back at the recorded
	 * rectangle, then empties it so the next pull records afresh; a pull must have recorded the
	 * rectangle first.
	 */
	public void animateBack() {
		TranslateAnimation ta = new TranslateAnimation(0, 0, child.getTop(),
				originalRect.top);
		ta.setInterpolator(new DecelerateInterpolator());
		ta.setDuration(500);
		child.startAnimation(ta);
		child.layout(originalRect.left, originalRect.top, originalRect.right,
				originalRect.bottom);
		originalRect.setEmpty();
	}

	@Override
	protected void onFinishInflate() {
		int childCount = getChildCount();
		Log.d("debug", "getChildCount=" + childCount);
		if (childCount > 0) {
			child = getChildAt(0);
			childTop = child.getTop();
			childBottom = child.getBottom();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = true;
		// The child and its bounds are read fresh on each event because a pull moves it with
		// layout.
		if (getChildCount() > 0) {
			child = getChildAt(0);
			childTop = child.getTop();
			childBottom = child.getBottom();
		}
		/**
		 * 如果child为空，那么就直接实行父类的touch函数
		 */
		if (child == null) {
			result = super.onTouchEvent(ev);
			return result;
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			lastY = ev.getY();
			pulledFromBottom = false;
			pulledFromTop = false;
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			float y = ev.getY();
			int offset = (int) (y - lastY);
			// A lastY of 0 is taken as unset: the move only records y and is consumed without
			// offsetting.
			if (lastY == 0.0f) {
				Log.d("debug", "lasty=0");
				lastY = y;
				return result;
			}
			lastY = y;

			//如果上次是因为拉或者推
			if (pulledFromTop || pulledFromBottom) {
				offsetChild(offset);
				return result;
			} else {
				// A positive offset means the finger moved down while the content is at its top.
				if (getScrollY() == 0 && offset > 0) {
					pulledFromTop = true;
					Log.d("debug", "move up");
					offsetChild(offset);
					return result;
				} else if (getScrollY() + getHeight() >= computeVerticalScrollRange()
						&& offset < 0) {
					pulledFromBottom = true;
					offsetChild(offset);
					return result;
				}
			}

		}
			break;
		case MotionEvent.ACTION_UP: {
			// Animates back only when a pull has recorded a rectangle.
			if (!originalRect.isEmpty()) {
				this.animateBack();
			}
			pulledFromBottom = false;
			pulledFromTop = false;

		}
			break;
		}

		// Events outside a pull, including ACTION_DOWN and ACTION_UP, still reach ScrollView for
		// normal scrolling.
		result = super.onTouchEvent(ev);
		return result;
	}
}
