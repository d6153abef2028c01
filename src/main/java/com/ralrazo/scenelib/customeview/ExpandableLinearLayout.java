/*
 * A LinearLayout that measures to either a fixed expanded height, given through setExpandedHeight,
 * or to zero when collapsed. expand and collapse set the expanded flag and either request a layout
 * and notify the matching listener at once, or start an ExpandAnimation and set animating. While
 * animating is set, onMeasure reports currentHeight, and further expand or collapse calls return
 * early. applyHeight writes a height into the layout params and records it as currentHeight.
 */
package com.ralrazo.scenelib.customeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

@SuppressLint("NewApi")
public class ExpandableLinearLayout extends LinearLayout {
	private OnLayoutExpandListener expandListener;
	private OnLayoutCollapseListener collapseListener;
	/**
	 * Starts expanded, so the view measures to expandedHeight, which is 0 until setExpandedHeight
	 * is called.
	 */
	boolean expanded = true;
	private int measuredWidth;
	private int currentHeight;
	/**
	 * This height is never taken from the children; the caller must supply it.
	 */
	int expandedHeight;
	int collapsedHeight;
	boolean animating;
	long animationDuration = 400L;

	public ExpandableLinearLayout(Context context) {
		super(context);
		init(context, null);
	}


	public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public ExpandableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	
	private void init(Context context, AttributeSet attrs){
	}

	/**
	 * Requires existing layout params, which a view has once it is in a parent. The width reused
	 * is the one saved by the last onMeasure.
	 */
	void applyHeight(int height){
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = measuredWidth;
		layoutParams.height = height;
		setLayoutParams(layoutParams);
		currentHeight = height;
	}

	final void notifyExpandListener() {
		if (expandListener != null) {
			expandListener.onExpand(this);
		}
	}

	final void notifyCollapseListener() {
		if (collapseListener != null) {
			collapseListener.onCollapse(this);
		}
	}

	public void expand() {
		expand(true);
	}
        
        public void setExpandedHeight(int height){
            expandedHeight = height;
        }

	/**
	 * Calls made during an animation are ignored; without animation the layout is requested at once
	 * and the listener is notified.
	 */
	public void expand(boolean animate) {
		if (animating) {
			return;
		}
		if (animate) {
			// animating is set before the animation starts, so calls to expand or collapse made
			// meanwhile are dropped.
			this.animating = true;
			startAnimation(new ExpandAnimation(this));
		} else {
			requestLayout();
			notifyExpandListener();
		}
		// expanded changes after the ExpandAnimation is constructed, so its constructor still sees
		// the previous value.
		this.expanded = true;
	}

	public void collapse() {
		collapse(true);
	}

	public void collapse(boolean animate) {
		if (!animating) {

			if (animate) {
				this.animating = true;
				startAnimation(new ExpandAnimation(this));
			} else {
				requestLayout();
				notifyCollapseListener();
			}
			this.expanded = false;
		}
	}

	public boolean isExpanded() {
		return this.expanded;
	}
        
        
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			measuredWidth = getMeasuredWidth();
			// The collapsed height is reset to zero on every measure, so collapsing always hides
			// the layout completely.
			collapsedHeight = 0;
			// While animating, the measured height follows currentHeight, which applyHeight
			// updates.
			if (animating) {
				setMeasuredDimension(measuredWidth, currentHeight);
			} else {
				setMeasuredDimension(measuredWidth,
						expanded ?  expandedHeight : collapsedHeight);
			}
	}
}
