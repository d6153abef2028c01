/*
 * A TextView that switches between showing all its lines and showing at most maxLines. init reads
 * the starting expanded state and the line limit from the ExpandableTextView styleable attributes,
 * defaulting to false and 3. The first onMeasure measures twice, once before and once after
 * setMaxLines, to get fullHeight and collapsedHeight, and reports the one matching expanded.
 * toggle, expand and collapse either change the line limit and notify the listener at once, or set
 * animating and start a TextExpandAnimation, during which further calls are ignored. Later
 * measures recompute both heights from the line count when a tag under R.id.animation is present
 * and no animation is running.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlenor.weather.R;

public class ExpandableTextView extends TextView {
	private OnTextExpandListener expandListener;
	private OnTextCollapseListener collapseListener;
	boolean expanded = false;
	private boolean measured;
	private int measuredWidth;
	int fullHeight;
	int collapsedHeight;
	int maxLines = 3;
	boolean animating;
	long animationDuration = 400L;

	public ExpandableTextView(Context context) {
		super(context);
		init(context, null);
	}


	public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	void applyHeight(int height){
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = measuredWidth;
		layoutParams.height = height;
		setLayoutParams(layoutParams);
	}

	private void init(Context context, AttributeSet attrs){
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// Indexes 0 and 1 follow the order of the attributes in the styleable declaration, so
		// reordering that declaration would swap these reads.
		expanded = a.getBoolean(0, false);
		maxLines = a.getInteger(1, 3);
		a.recycle();
	}

	final void notifyExpanded() {
		if (expandListener != null) {
			expandListener.onExpanded(this);
		}
	}

	final void notifyCollapsed() {
		if (collapseListener != null) {
			collapseListener.onCollapsed(this);
		}
	}

	public ExpandableTextView setCollapseListener(OnTextCollapseListener listener) {
		collapseListener = listener;
		return this;
	}

	public ExpandableTextView setExpandListener(OnTextExpandListener listener) {
		expandListener = listener;
		return this;
	}
    
    public void toggle()
    {
      toggle(true);
    }

    public void toggle(boolean animate)
    {
      if (this.expanded)
        collapse(animate);
      else
        expand(animate);
    }

    public void expand(boolean animate)
    {
      if (this.animating)
        return;
      if (animate)
      {
        this.animating = true;
        startAnimation(new TextExpandAnimation(this));
      }
      else
      {
        // Integer.MAX_VALUE removes the line limit, so every line is shown.
        setMaxLines(Integer.MAX_VALUE);
        notifyExpanded();
      }
      this.expanded = true;
    }

    public void collapse(boolean animate)
    {
      if (this.animating)
        return;
      if (animate)
      {
        this.animating = true;
        startAnimation(new TextExpandAnimation(this));
      }
      else
      {
        setMaxLines(this.maxLines);
        notifyCollapsed();
      }
      this.expanded = false;
    }

    public boolean isExpanded(){
    	return expanded;
    }


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// fullHeight comes from a pass made before the line limit is applied, and collapsedHeight
		// from a second pass after it. For example, with 10 lines of text and maxLines 3, the
		// passes give the height of 10 lines and of 3 lines.
		if (!measured) {
			measuredWidth = getMeasuredWidth();
			fullHeight = getMeasuredHeight();
			setMaxLines(maxLines);
			
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			collapsedHeight = getMeasuredHeight();
			measured = true;
			setMeasuredDimension(measuredWidth, expanded ? fullHeight : collapsedHeight);
		} else if(getTag(R.id.animation) != null && !animating){
			setTag(R.id.animation, null);
			measuredWidth = getMeasuredWidth();
			int lineHeight = getLineHeight();
			fullHeight = getLineCount() * lineHeight + 1;
			collapsedHeight = maxLines * lineHeight + 1;
			setMeasuredDimension(measuredWidth, expanded ? fullHeight : collapsedHeight);
		}
	}
}
