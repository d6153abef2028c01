/*
 * A ListView that, on each size change, selects a position stored by setPendingSelection and then
 * forwards the new and old sizes to a size-change listener if one is set.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class HackListView extends ListView{
	private int pendingSelection = -1;
	private OnSizeChangedListener sizeChangedListener;

	public HackListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HackListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HackListView(Context context) {
		super(context);
	}

	public void setPendingSelection(int position){
		pendingSelection = position;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
			// Only positions above 0 are applied, so 0 and the default -1 leave the selection
			// alone. The stored position is kept, so every later size change selects it again.
			if(pendingSelection > 0){
				setSelection(pendingSelection);
			}
			if(sizeChangedListener != null){
				sizeChangedListener.onSizeChanged(w,h,oldw,oldh);
			}
	}
}
