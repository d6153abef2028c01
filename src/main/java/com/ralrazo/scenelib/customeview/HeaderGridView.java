/*
 * A GridView that wraps its adapter in a HeaderGridAdapter when it holds header views. The column
 * count is passed to that adapter when the adapter is set and again after each measure. Child
 * clipping is turned off at construction, and later setClipChildren calls are ignored, so children
 * can draw outside their bounds.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class HeaderGridView extends GridView {

	private ArrayList headerViews;

	public HeaderGridView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.headerViews = new ArrayList();
		disableClipChildren();
	}

	public HeaderGridView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.headerViews = new ArrayList();
		disableClipChildren();
	}

	private void disableClipChildren(){
		// Calls super directly because this class's own setClipChildren override does nothing.
		super.setClipChildren(false);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ListAdapter adapter = getAdapter();
		if ((adapter != null) && ((adapter instanceof HeaderGridAdapter))){
			((HeaderGridAdapter)adapter).setNumColumns(getNumColumns());
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// With no header views, the caller's adapter is set unwrapped and onMeasure leaves it
		// alone.
		if (this.headerViews.size() > 0){
			HeaderGridAdapter headerAdapter = new HeaderGridAdapter(this.headerViews, adapter);
			int i = getNumColumns();
			// Only counts above 1 are passed here; onMeasure passes the resolved count again after
			// every measure.
			if (i > 1)
				headerAdapter.setNumColumns(i);
			super.setAdapter(headerAdapter);
			return;
		}
		super.setAdapter(adapter);
	}

	@Override
	public void setClipChildren(boolean clipChildren) {
	}

}
