/*
 * An abstract support Fragment that runs a pull-to-refresh, time-scrolling list of topics and
 * registers itself for clicks, touches, scrolling, item clicks, time changes, last-item and
 * refresh events. onActivityCreated must run first: it finds the views, creates an empty
 * TopicAdapter sized to the screen width, and restores the selection that onSaveInstanceState
 * writes. A pull-down resets the paging fields and cancels loadTask. A pull-up or the last item
 * coming into view drives footer paging until hasMore is false. Tapping a row opens
 * SceneTopicActivity, and the touch and scroll handlers manage the back-to-top button and pause
 * image loading.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.scenelib.R;
import com.ralrazo.scenelib.activity.SceneTopicActivity;
import com.ralrazo.scenelib.adapter.TopicAdapter;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.customeview.ListTimeListener;
import com.ralrazo.scenelib.customeview.PullToRefreshTimeScrollListView;
import com.ralrazo.scenelib.customeview.TimeScrollListView;
import com.ralrazo.scenelib.model.TopicInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase;
import com.nd.calendar.communication.http.HttpToolKit;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataTopicListFragment extends Fragment implements OnClickListener, OnTouchListener, OnScrollListener,OnItemClickListener,ListTimeListener,com.ralrazo.scenelib.thirdparty.pulltorefresh.OnLastItemVisibleListener,com.ralrazo.scenelib.thirdparty.pulltorefresh.OnRefreshListener2 {
	/**
	 * Starts true and is set back to true by a pull-down. Once it is false, a pull-up only closes
	 * the refresh and shows the no-more labels.
	 */
	protected boolean hasMore = true;
	protected long lastRefreshTime;
	/**
	 * Posted 2000 ms after a finger lifts and removed on each move, so starting a new drag keeps
	 * the button visible.
	 */
	protected Runnable hideBackToTopTask  ;
	private int lastTouchY;
	protected View backToTopButton;
	protected PullToRefreshTimeScrollListView pullRefreshListView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * While true, the last-item event starts no footer refresh and a pull-up leaves moreLoadTask
	 * alone.
	 */
	protected boolean loadingMore;
	protected AsyncTask loadTask;
	protected AsyncTask moreLoadTask;
	/**
	 * The ListView inside pullRefreshListView. It is set in onActivityCreated, and the touch,
	 * scroll and label code all read it.
	 */
	private ListView listView;
	protected ImageView loadingIcon;
	protected TextView emptyText;
	DisplayImageOptions imageOptions;
	protected Context context;
	protected TopicAdapter topicAdapter;
	private int selectedPosition;
	/**
	 * A numeric topic id, saved with putInt. The Bundle key name is shared in form with the grid
	 * fragment.
	 */
	private int selectedTopicId;
	
	public BaseDataTopicListFragment(){
		// A single Runnable instance, so removeCallbacks in onTouch can cancel exactly what
		// postDelayed scheduled.
		hideBackToTopTask  = new TopicProgressHider(this);
	}

	
	
	protected void cancelLoadTask() {
		if(loadTask != null) {
			loadTask.cancel(true);
		}
	}
	
	
	/**
	 * An empty callback: list rows get no time labels from this class.
	 */
	@Override
	public void onUpdateTimeView(TimeScrollListView view, int position,
			View cell) {
		
	}
	
	@Override
	public void onPullUpToRefresh(com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase base) {
		// With no more pages, the pull-up ends at once and the footer switches to the no-more
		// text.
		if(!hasMore) {
			pullRefreshListView.onRefreshComplete();
			setPullLabels();
			return;
		}

		// Only cancels an earlier page task; this method starts no new one.
		if(!loadingMore) {
			cancelMoreTask();
		}
	}
	
	/**
	 * Always hides the loading icon. With no data, the list's visibility is left unchanged and the
	 * empty text appears.
	 */
	protected void setEmptyState(boolean hasData) {
		showLoadingIcon(false);
		if(hasData) {
			pullRefreshListView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		}else{
			emptyText.setVisibility(View.VISIBLE);
		}	
	}



	/**
	 * Selects the SCENE_UPDATE_TIME preference entry used for the header's last-updated label.
	 */
	protected abstract String getCacheKey();



	@Override
	public void onPullDownToRefresh(com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase base) {
		// When offline, the pull is closed with a toast and hasMore, lastRefreshTime and loadTask
		// stay as they were.
		if(!HttpToolKit.isNetworkAvailable(getActivity())) {
			pullRefreshListView.onRefreshComplete();
			Toast.makeText(context, R.string.scene_offline_state,Toast.LENGTH_LONG).show();
			return;
		}		
		hasMore = true;
		lastRefreshTime = 0;
		cancelLoadTask();
	}



	/**
	 * Casts the icon's drawable to AnimationDrawable, which throws if the layout supplies another
	 * drawable type.
	 */
	protected void showLoadingIcon(boolean bShow) {
		if(bShow) {
			loadingIcon.setVisibility(View.VISIBLE);
			((AnimationDrawable)loadingIcon.getDrawable()).start();
		}else{
			loadingIcon.setVisibility(View.GONE);
			((AnimationDrawable)loadingIcon.getDrawable()).stop();
		}
	}

	protected void cancelMoreTask() {
		if(moreLoadTask != null) {
			moreLoadTask.cancel(true);
		}
	}
	
	// Shows the "no more" text in every state of the footer loading layout
	protected void setPullLabels() {
		// The labels change only for a non-empty adapter whose visible span is at most its count.
		// For example, rows 3 to 9 visible out of 12 gives 6 ≤ 12, so they change.
		if(topicAdapter.getCount() > 0 && listView.getLastVisiblePosition()-listView.getFirstVisiblePosition() <= topicAdapter.getCount()) {
			com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout loadingLayout = pullRefreshListView.getFooterLoadingLayout();
			String noMore = getString(R.string.home_status_no_more);
			loadingLayout.setRefreshingLabel(noMore);
			loadingLayout.setReleaseLabel(noMore);
			loadingLayout.setPullLabel(noMore);
			loadingLayout.setLastUpdatedLabel(null);
			loadingLayout.setLoadingDrawable(null);	
		}
	}
	
	/**
	 * Starts a TopicScrollTimer with the list, its first visible position, an interval of 500 and
	 * a step of 100.
	 */
	public void scrollToTopAnimated()
	{
		ListView listview = listView;
		int firstVisibleItem = listview.getFirstVisiblePosition();
		final long interval = 500;
		final int proccessInterval = 100;
		new TopicScrollTimer(this,interval, proccessInterval,listview,firstVisibleItem).start();

	}

	@Override
	public void onLastItemVisible() {
		// Switches the mode to PULL_FROM_END before setRefreshing so the footer, not the header,
		// shows the refresh.
		if(hasMore && !loadingMore) {
			pullRefreshListView.setMode(com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode.PULL_FROM_END);
			pullRefreshListView.setRefreshing();
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		context = getActivity();
		
		backToTopButton = getView().findViewById(R.id.back_to_top);
		backToTopButton.setOnClickListener(this);
		loadingIcon = (ImageView)getView().findViewById(R.id.loading_icon);
		showLoadingIcon(true);
		emptyText = (TextView)getView().findViewById(R.id.empty_view);
		
		// Although the view id is grid_view, it is cast to the list variant, so the layout must
		// supply a PullToRefreshTimeScrollListView under that id.
		pullRefreshListView = (PullToRefreshTimeScrollListView)getView().findViewById(R.id.grid_view);
		listView = (ListView)pullRefreshListView.getRefreshableView();
		listView.setOnTouchListener(this);
		pullRefreshListView.setOnRefreshListener(this);

		pullRefreshListView.setOnTimeChangeListener(this);
		SharedPreferences sp = getActivity().getSharedPreferences("SCENE_UPDATE_TIME",Context.MODE_MULTI_PROCESS); 
		long updateTime = sp.getLong(getCacheKey(), 0);
		// A stored value of 0 means no time was saved, so the header label is left untouched.
		if(updateTime != 0) {
			pullRefreshListView.getHeaderLoadingLayout().setLastUpdatedLabel(SceneManager.formatTime(updateTime));
		}
		pullRefreshListView.setOnScrollListener(this);
	
		pullRefreshListView.setOnLastItemVisibleListener(this);
		
		ArrayList<TopicInfo> topicList = new ArrayList<TopicInfo>();
    	imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default_scene)
        .showImageForEmptyUri(R.drawable.ic_default_scene)
        .showImageOnFail(R.drawable.ic_default_scene)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		topicAdapter = new TopicAdapter(getActivity(),topicList,imageLoader,imageOptions);
		// The display width in pixels is handed to the adapter as its image size.
		int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		topicAdapter.setImageSize(screenWidth);
		pullRefreshListView.setAdapter(topicAdapter);
		pullRefreshListView.setOnItemClickListener(this);
		cancelLoadTask();
		if(savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt("select_position");
			// Restored only on recreation, using the same keys that onSaveInstanceState writes.
			selectedTopicId = savedInstanceState.getInt("select_position_id");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_to_top:
			scrollToTopAnimated();
			// Hides the button as soon as the scroll to the top begins.
			v.setVisibility(View.GONE);
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// There is no network check here. A null topic throws on topicId, and the catch just
		// prints it, so nothing opens.
		TopicInfo topicInfo = topicAdapter.getTopic(position);
		try {
			selectedTopicId = topicInfo.topicId;
			Intent intent = new Intent(getActivity(),SceneTopicActivity.class);
			intent.putExtra("topic", topicInfo);
			// Started through the activity context, not startActivityForResult, so no result
			// returns to this fragment.
			context.startActivity(intent);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	

	

	
	@Override
	public void onResume() {
		super.onResume();
		// Time scrolling is disabled while the adapter is empty and is not re-enabled in this
		// method.
		if(topicAdapter.getCount() == 0)
			pullRefreshListView.setTimeScrollEnabled(false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("select_position", selectedPosition);
		outState.putInt("select_position_id", selectedTopicId);
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		 // Image loading is paused while the user drags or flings and resumed when the list comes
		 // to rest.
		 switch(scrollState){   
		    case OnScrollListener.SCROLL_STATE_IDLE:   
		    	if(backToTopButton.getVisibility() == View.VISIBLE && listView.getFirstVisiblePosition() == 0)
		    		backToTopButton.setVisibility(View.GONE);
		    	imageLoader.resume();
		    	 
		    	break;   
		    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:   
		     imageLoader.pause();   
		     break;   
		    case OnScrollListener.SCROLL_STATE_FLING:                  
		    	imageLoader.pause();   
		     break;   
		 }
		
	}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		 // A move of more than 25 px downward (for example, y 200 to 230) shows the button unless
		 // the list is at the top; more than 25 px upward hides it.
		 int y = (int) event.getY();  
	        switch (event.getAction()) {  
	        case MotionEvent.ACTION_DOWN:  
	            lastTouchY = y;  
	            break; 
	        case MotionEvent.ACTION_MOVE:
	        	backToTopButton.removeCallbacks(hideBackToTopTask);
	            if (y - lastTouchY > 25) { 
	                if (listView.getFirstVisiblePosition() != 0) {
	                	if (backToTopButton.getVisibility() == View.GONE)
	                		backToTopButton.setVisibility(View.VISIBLE);
	                } else
	                	backToTopButton.setVisibility(View.GONE);
	            } else if (y - lastTouchY < -25) {
	            	if (backToTopButton.getVisibility() == View.VISIBLE)  
	            		backToTopButton.setVisibility(View.GONE); 
	            }
	            // The baseline moves on every event, so only a single move step of more than 25 px
	            // toggles the button.
	            lastTouchY = y;  
	            break;  
	        case MotionEvent.ACTION_UP:  
	        	// On lift, a visible button disappears at once at the top; otherwise
	        	// hideBackToTopTask hides it 2000 ms later.
	        	if (backToTopButton.getVisibility() == View.VISIBLE) {
	        		if (listView.getFirstVisiblePosition() == 0) 
	        			backToTopButton.setVisibility(View.GONE);
	        		else 
	        			backToTopButton.postDelayed(hideBackToTopTask, 2000);
	        	}  
	            break;  
	        
			}	
			// Returning false keeps the ListView's own scrolling and click handling active.
			return false;
	}
}
