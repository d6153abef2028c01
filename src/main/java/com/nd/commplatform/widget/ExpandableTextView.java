/*
 * A TextView that toggles between two max-line limits and hides a companion view once measuring
 * shows the text fits within the folded limit. bind sets the folded limit and the companion view,
 * and changeExpandState flips between the two limits and returns the new state.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
	
	private int foldLines = 50;
	private int collapsedLines = 50;
	private View targetView;
	private boolean expanded = false;

	public ExpandableTextView(Context context) {
		super(context);
	}

	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
	} 
	
	public ExpandableTextView(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	} 

	/**
	 * Applies the folded limit at once; until bind is called, no companion view is hidden.
	 */
	public void bind(View secondToggle, int theCount) {
		foldLines = theCount;
		targetView = secondToggle;
		setMaxLines(foldLines);
	}
	
	public boolean changeExpandState() {
		if (expanded) {
			expanded = false;
			setMaxLines(foldLines);
		} else {
			expanded = true;
			setMaxLines(collapsedLines);
		}
		invalidate();
		return expanded;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (targetView != null) {
			int revisedLineCount = getLineCount();
			// The line count is read after super.onMeasure has laid out the text. This code only
			// ever sets the companion view to GONE and never makes it visible again.
			if (revisedLineCount <= foldLines) {
				targetView.setVisibility(GONE);
			}
		}
	}

}
