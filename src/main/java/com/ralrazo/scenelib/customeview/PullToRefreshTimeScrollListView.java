/*
 * A pull-to-refresh container built on PullToRefreshAdapterViewBase whose scrolling content is a
 * list view chosen by platform API level, with pulling along the vertical direction. The
 * time-related setters cast the refreshable view to ListView and act only when it is a
 * TimeScrollListView, doing nothing otherwise, while addHeader works on any ListView.
 * onScrollChanged allows the time display to show on scroll only while this container's vertical
 * scroll offset is 0 and time scrolling is enabled. The enabled flag set through
 * setTimeScrollEnabled is kept so each scroll change can apply it again.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ralrazo.scenelib.thirdparty.pulltorefresh.AnimationStyle;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Orientation;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshAdapterViewBase;
import com.torlenor.weather.R;

public class PullToRefreshTimeScrollListView extends PullToRefreshAdapterViewBase {

	public PullToRefreshTimeScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshTimeScrollListView(Context context) {
		super(context);
	}

	public PullToRefreshTimeScrollListView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshTimeScrollListView(Context context, Mode mode, AnimationStyle animationStyle) {
		super(context, mode, animationStyle);
	}

	protected final ListView createListView(Context context, AttributeSet attrs){
		ListView listView;
		// API 9 and above, API 5 to 8, and below 5 each get their own list class, and each is
		// given this container as its first argument.
		if (Build.VERSION.SDK_INT >= 9)
			listView = new ListViewApi9(this, context, attrs);
		else{
                    if(Build.VERSION.SDK_INT >= 5)
			listView = new ListViewApi5(this, context, attrs);
                    else
                        listView = new ListViewLegacy(this, context, attrs);
                }
		
		// Every list created gets this same fixed id.
		listView.setId(R.id.almanacLabelOne);
		return listView;
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection(){
		return Orientation.VERTICAL;
	}
	
	public void setViewVisibility(int i){
		// The cast holds as long as the refreshable view is the list built by createListView.
		ListView listView = (ListView)getRefreshableView();
		if(listView instanceof TimeScrollListView){
			((TimeScrollListView)listView).setTimeVisibility(View.GONE);
		}
		
	}
	
	public void setTime(long time){
		ListView listView = (ListView)getRefreshableView();
		if(listView instanceof TimeScrollListView){
			((TimeScrollListView)listView).updateTime(time);
		}
		
	}


	/**
	 * Has no TimeScrollListView check, so it adds the header to whatever ListView is in use. On
	 * platform versions before API 19, ListView requires headers to be added before an adapter is
	 * set.
	 */
	public void addHeader(View view){
		ListView listView = (ListView) getRefreshableView();
		listView.addHeaderView(view);
	}


	public void setOnTimeChangeListener(ListTimeListener listener){
		ListView listView = (ListView)getRefreshableView();
		if(listView instanceof TimeScrollListView){
			((TimeScrollListView)listView).setTimeListener(listener);
		}
		
	}
	
	/**
	 * Read by onScrollChanged. At any nonzero offset, show-on-scroll is turned off whatever this
	 * value is.
	 */
	private boolean mTimeScrollEnabled = true;

	public void setTimeScrollEnabled(boolean enable){
		mTimeScrollEnabled = enable;
		ListView listView = (ListView)getRefreshableView();
		if(listView instanceof TimeScrollListView){
			((TimeScrollListView)listView).setShowOnScroll(enable);
		}
		
	}
	
	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs){
		// Supplies the list from createListView as this container's refreshable view.
		return createListView(context, attrs);
	}
	
	public ListAdapter getTimeScrollAdapter() {
		ListView listView = (ListView) getRefreshableView();
		// When the list is not a TimeScrollListView, this returns null even if an adapter is set.
		if ((listView instanceof TimeScrollListView)) {
			ListAdapter adapter = ((TimeScrollListView) listView).getAdapter();
			return adapter;
		}

		return null;
	}
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
	    super.onScrollChanged(l, t, oldl, oldt);
	    ListView listView = (ListView)getRefreshableView();
	    if(listView instanceof TimeScrollListView){
	    	// Example: offset 0 with time scrolling enabled turns show-on-scroll on; offset 5, or
	    	// offset 0 with it disabled, turns it off.
	    	if(t == 0 && mTimeScrollEnabled){
	    		((TimeScrollListView)listView).setShowOnScroll(true);
	    	}else{
	    		((TimeScrollListView)listView).setShowOnScroll(false);
	    	}
	    	
	    }
	    
	}
}
