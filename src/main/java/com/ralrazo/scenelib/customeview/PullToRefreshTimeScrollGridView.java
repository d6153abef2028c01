/*
 * A pull-to-refresh container built on PullToRefreshAdapterViewBase whose scrolling content is a
 * grid view chosen by platform API level, with pulling along the vertical direction. The public
 * setters cast the refreshable view to GridView and, only when it is a TimeScrollGridView, forward
 * the time, visibility, listener or show-on-scroll setting; otherwise they do nothing.
 * onScrollChanged allows the time display to show on scroll only while this container's vertical
 * scroll offset is 0 and time scrolling is enabled.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.ralrazo.scenelib.thirdparty.pulltorefresh.AnimationStyle;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Orientation;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshAdapterViewBase;
import com.torlenor.weather.R;

public class PullToRefreshTimeScrollGridView extends PullToRefreshAdapterViewBase {

	/**
	 * Stored so onScrollChanged can apply it again; at any nonzero offset, show-on-scroll is
	 * turned off whatever this value is.
	 */
	private boolean mTimeScrollEnabled = true;

	public PullToRefreshTimeScrollGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshTimeScrollGridView(Context context) {
		super(context);
	}

	public PullToRefreshTimeScrollGridView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshTimeScrollGridView(Context context, Mode mode, AnimationStyle animationStyle) {
		super(context, mode, animationStyle);
	}

	protected final GridView createGridView(Context context, AttributeSet attrs){
		GridView gridView;
		// API 9 and above, API 5 to 8, and below 5 each get their own grid class, and each is
		// given this container as its first argument.
		if (Build.VERSION.SDK_INT >= 9)
			gridView = new GridViewApi9(this, context, attrs);
		else{
                    if(Build.VERSION.SDK_INT >= 5)
			gridView = new GridViewApi5(this, context, attrs);
                    else
                        gridView = new GridViewLegacy(this, context, attrs);
                }
		
		// Every grid created gets this same fixed id.
		gridView.setId(R.id.almanacLabelOne);
		return gridView;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection(){
		return Orientation.VERTICAL;
	}
	
	public void setViewVisibility(int i){
		// The cast holds as long as the refreshable view is the grid built by createGridView.
		GridView gridview = (GridView)getRefreshableView();
		if(gridview instanceof TimeScrollGridView){
			((TimeScrollGridView)gridview).setTimeVisibility(View.GONE);
		}
		
	}
	
	public void setTime(long time){
		GridView gridview = (GridView)getRefreshableView();
		if(gridview instanceof TimeScrollGridView){
			((TimeScrollGridView)gridview).updateTime(time);
		}
		
	}
	
	public void setOnTimeScrollListener(GridTimeListener listener){
		GridView grid = (GridView)getRefreshableView();
		if(grid instanceof TimeScrollGridView){
			((TimeScrollGridView)grid).setTimeListener(listener);
		}
		
	}
	
	public void setTimeScrollEnabled(boolean enable){
		mTimeScrollEnabled = enable;
		GridView gridview = (GridView)getRefreshableView();
		if(gridview instanceof TimeScrollGridView){
			((TimeScrollGridView)gridview).setShowOnScroll(enable);
		}
		
	}
	
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs){
		return createGridView(context, attrs);
	}
	
	public ListAdapter getTimeScrollAdapter() {
		GridView gridView = (GridView) getRefreshableView();
		// When the grid is not a TimeScrollGridView, this returns null even if an adapter is set.
		if ((gridView instanceof TimeScrollGridView)) {
			ListAdapter adapter = ((TimeScrollGridView) gridView).getAdapter();
			return adapter;
		}

		return null;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	    super.onScrollChanged(l, t, oldl, oldt);
	    GridView gridView = (GridView)getRefreshableView();
	    if(gridView instanceof TimeScrollGridView){
	    	// Example: offset 0 with time scrolling enabled turns show-on-scroll on; offset 5, or
	    	// offset 0 with it disabled, turns it off.
	    	if(t == 0 && mTimeScrollEnabled){
	    		((TimeScrollGridView)gridView).setShowOnScroll(true);
	    	}else{
	    		((TimeScrollGridView)gridView).setShowOnScroll(false);
	    	}
	    	
	    }
	    
	}
}
