/*
 * Text tab that takes its background, padding and text appearance from a TabStyle and reports its
 * index for click handling.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.widget.TextView;

class TabView extends TextView {
	int index;
	final TabPageIndicator indicator;

	public TabView(TabPageIndicator indicator, Context context, TabStyle style) {
		super(context);
		this.indicator = indicator;
		this.setBackgroundResource(style.backgroundRes);
		this.setPadding(style.paddingLeft, style.paddingTop, style.paddingRight, style.paddingBottom);
		this.setTextAppearance(this.getContext(), style.textAppearance);
	}

	public int getIndex() {
		return this.index;
	}

	/**
	 * Measures normally first; if indicator.h is positive, it measures again with h as an exact
	 * width, so every tab reading the same indicator gets the same width.
	 */
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(indicator.h > 0) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.h, MeasureSpec.EXACTLY), heightMeasureSpec);
		}

	}
}
