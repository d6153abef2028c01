/*
 * An abstract support Fragment that runs a pull-to-refresh, time-scrolling grid of scenes and
 * registers itself for clicks, touches, scrolling, item clicks, time labels, last-item and refresh
 * events. onActivityCreated must run before any other method: it finds the views, creates an empty
 * SceneHistoryAdapter, and restores the selection that onSaveInstanceState writes. A pull-down
 * resets the paging state and cancels loadTask. A pull-up, or reaching the last item, starts a
 * footer refresh while there is more data; once hasMore is false, the footer shows the no-more
 * text instead. The touch and scroll handlers show or hide the back-to-top button and pause image
 * loading while the grid moves.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.scenelib.R;
import com.ralrazo.share.LoginManager;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.adapter.SceneHistoryAdapter;
import com.ralrazo.scenelib.cache.MsgCountTask;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.customeview.GridTimeListener;
import com.ralrazo.scenelib.customeview.PullToRefreshTimeScrollGridView;
import com.ralrazo.scenelib.customeview.TimeScrollGridView;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase;
import com.nd.calendar.communication.http.HttpToolKit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseDataGridFragment  extends Fragment implements OnClickListener, OnTouchListener, OnScrollListener,OnItemClickListener,GridTimeListener,com.ralrazo.scenelib.thirdparty.pulltorefresh.OnLastItemVisibleListener,com.ralrazo.scenelib.thirdparty.pulltorefresh.OnRefreshListener2 {
	/**
	 * Starts true so the first pull-up or last-item event can page. Pull-down sets it back to
	 * true. While it is false, a pull-up ends the refresh at once and shows the no-more labels.
	 */
	protected boolean hasMore = true;
	/**
	 * Reset to 0 by onPullDownToRefresh; this class never reads it.
	 */
	protected long lastRefreshTime;
	/**
	 * Posted by onTouch on ACTION_UP with a 2000 ms delay. It is removed on every ACTION_MOVE, so
	 * a new drag cancels a pending hide.
	 */
	protected Runnable hideBackToTopTask  ;
	/**
	 * The Y position of the previous touch event, used to measure how far each drag step moved.
	 */
	private int lastTouchY;
	protected View backToTopButton;
	protected PullToRefreshTimeScrollGridView pullRefreshGridView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * While true, onLastItemVisible starts no footer refresh and onPullUpToRefresh leaves
	 * moreLoadTask alone. This class never sets it.
	 */
	protected boolean loadingMore;
	protected AsyncTask loadTask;
	protected AsyncTask moreLoadTask;
	/**
	 * The inner GridView of pullRefreshGridView. It is null until onActivityCreated, so every
	 * method that reads it depends on that call having run.
	 */
	private GridView listView;
	protected ImageView loadingIcon;
	protected TextView emptyText;
	DisplayImageOptions imageOptions;
	protected Context context;
	protected SceneHistoryAdapter sceneAdapter;
	/**
	 * Written when a detail screen opens and kept across recreation under the keys select_position
	 * and select_position_id.
	 */
	private int selectedPosition;
	private String selectedSceneId;
	
	public BaseDataGridFragment(){
		// Created once per instance so that postDelayed and removeCallbacks in onTouch refer to
		// the same Runnable.
		hideBackToTopTask  = new GridProgressHider(this);
	}

	
	
	/**
	 * Looks up items in the adapter the time-scroll view reports. It falls back to sceneAdapter
	 * when that returns null, so clicks and time labels still resolve positions before the view
	 * has its own adapter.
	 */
	private Adapter getCurrentAdapter() {
		ListAdapter adapter = pullRefreshGridView.getTimeScrollAdapter();
		if(adapter == null) {
			adapter = sceneAdapter;
		}
		return adapter;
	}
	
	/**
	 * Does nothing when no task was assigned. cancel(true) also allows a running task's thread to
	 * be interrupted.
	 */
	protected void cancelLoadTask() {
		if(loadTask != null) {
			loadTask.cancel(true);
		}
	}
	
	
	/**
	 * Builds the detail Intent from the clicked item. It also passes the image's height-to-width
	 * ratio, presumably so the detail screen can size the picture before loading it.
	 */
	private void openSceneDetail(int pos) {
		Object o = getCurrentAdapter().getItem(pos);
		// Nulls and any non-SceneInfo item are skipped, so the selection fields keep their old
		// values.
		if(o == null || !(o instanceof SceneInfo))
			return;
		try {
			selectedPosition = pos;
			SceneInfo info = (SceneInfo)o;
			selectedSceneId = info.sceneId;
			Intent intent = new Intent(getActivity(),SceneDetailActivity.class);
			// For active scenes, the ratio comes only from a bitmap already in the memory cache
			// under the 200-size photo URL. On a cache miss, no PARAM_IMAGE_SCALE extra is added.
			if(info.visibility == SceneInfo.STATE_ACTIVE ) {
				intent.putExtra("PARAM_SCENE", info);
				
				String description = info.description;
				String url = SceneHttpApi.getInstance(context).buildPhotoUrl(description,200);
				List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(url, imageLoader.getMemoryCache());
				if(bitmaps != null && bitmaps.size() > 0) {
					Bitmap bitmap = bitmaps.get(0);
					if(bitmap != null) {
						// The ratio is height over width: a 400×300 cached bitmap gives 300/400 =
						// 0.75.
						float scale = bitmap.getHeight()/(float)bitmap.getWidth();
						intent.putExtra("PARAM_IMAGE_SCALE", scale);
					}
				}
			}else{
				// Any other visibility is treated as a pending upload. If the item is not an
				// Uploading, the cast throws, the catch below prints the trace, and no activity
				// starts.
				intent.putExtra("PARAM_SCENE", (Uploading)info);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Only the file's dimensions are read into outHeight and outWidth; no pixel memory
				// is allocated.
				options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(((Uploading)info).fileName, options);
				intent.putExtra("PARAM_IMAGE_SCALE",
						options.outHeight/(float)options.outWidth);
			}
			// Starting from the fragment routes the result back to this fragment's
			// onActivityResult under request code 0x1001.
			startActivityForResult(intent, 0x1001);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Fills each cell's tv_time and tv_month_date from the item's updateTime, which is in seconds.
	 * The time is formatted in the device's default time zone as HH:mm and MM/dd. Null or
	 * non-scene items leave the cell unchanged.
	 */
	@Override
	public void bindTimeLabels(TimeScrollGridView view, int position,
			View cell) {
		Object o = getCurrentAdapter().getItem(position);
		if(o == null || !(o instanceof SceneInfo))
			return;
		long createTime = ((SceneInfo)o).updateTime;
		// createTime is a long, so multiplying by 1000 to get milliseconds cannot overflow int
		// range: 1,700,000,000 s becomes 1,700,000,000,000 ms.
		Date date = new Date(createTime*1000);
		SimpleDateFormat sdfr = new SimpleDateFormat("HH:mm");
		TextView hourLabel = (TextView)cell.findViewById(R.id.tv_time);
		hourLabel.setText(sdfr.format(date));
		
		sdfr = new SimpleDateFormat("MM/dd");
		TextView dateLabel = (TextView)cell.findViewById(R.id.tv_month_date);
		dateLabel.setText(sdfr.format(date));
		
	}
	
	@Override
	public void onPullUpToRefresh(com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase base) {
		// With no more pages, the footer refresh is closed immediately and switched to the no-more
		// text.
		if(!hasMore) {
			pullRefreshGridView.onRefreshComplete();
			setPullLabels();
			return;
		}

		// Only cancels moreLoadTask; starting the next page is left to code outside this method.
		if(!loadingMore) {
			cancelMoreTask();
		}
	}
	
	/**
	 * Always stops the loading icon. Without data, only the empty text is shown; the grid's
	 * visibility is left as it was.
	 */
	protected void setEmptyState(boolean hasData) {
		showLoadingIcon(false);
		if(hasData) {
			pullRefreshGridView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
		}else{
			emptyText.setVisibility(View.VISIBLE);
		}	
	}



	/**
	 * The key under which the last update time is read from the SCENE_UPDATE_TIME preferences in
	 * onActivityCreated.
	 */
	protected abstract String getCacheKey();



	@Override
	public void onPullDownToRefresh(com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase base) {
		// When offline, the refresh is closed and a toast shown; paging state and tasks are left
		// unchanged.
		if(!HttpToolKit.isNetworkAvailable(getActivity())) {
			pullRefreshGridView.onRefreshComplete();
			Toast.makeText(context, R.string.scene_offline_state,Toast.LENGTH_LONG).show();
			return;
		}		
		hasMore = true;
		lastRefreshTime = 0;
		cancelLoadTask();
		// The unread-count task runs only for a logged-in user, and its result goes to a
		// GridUnreadCallback bound to this fragment.
		if(LoginManager.getInstance(context).getCurrentUser() != null) {
			MsgCountTask task = new MsgCountTask(context);
			task.setListener(new GridUnreadCallback(this));
			task.execute();
		}
	}



	/**
	 * The loading icon's drawable must be an AnimationDrawable, or the cast throws.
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
		// Changes the labels only when the adapter is non-empty and the visible span is no larger
		// than its count. For example, first visible 0 and last visible 5 with 20 items gives 5 ≤
		// 20, so the labels change.
		if(sceneAdapter.getCount() > 0 && listView.getLastVisiblePosition()-listView.getFirstVisiblePosition() <= sceneAdapter.getCount()) {
			com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout loadingLayout = pullRefreshGridView.getFooterLoadingLayout();
			String noMore = getString(R.string.home_status_no_more);
			loadingLayout.setRefreshingLabel(noMore);
			loadingLayout.setReleaseLabel(noMore);
			loadingLayout.setPullLabel(noMore);
			// Passing null clears the timestamp and the spinner image, leaving only the text.
			loadingLayout.setLastUpdatedLabel(null);
			loadingLayout.setLoadingDrawable(null);	
		}
	}
	
	/**
	 * Passes the grid, its current first visible position, an interval of 500 and a step of 100 to
	 * GridScrollTimer, then starts it.
	 */
	public void scrollToTopAnimated()
	{
		GridView listview = listView;
		int firstVisibleItem = listview.getFirstVisiblePosition();
		final long interval = 500;
		final int proccessInterval = 100;
		new GridScrollTimer(this,interval, proccessInterval,listview,firstVisibleItem).start();

	}

	/**
	 * Forces the footer direction before calling setRefreshing, so the refresh runs at the end of
	 * the grid rather than the top.
	 */
	@Override
	public void onLastItemVisible() {
		if(hasMore && !loadingMore) {
			pullRefreshGridView.setMode(com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode.PULL_FROM_END);
			pullRefreshGridView.setRefreshing();
		}
	}
	
	
	/**
	 * Views must be looked up before showLoadingIcon and the listener setup, because both
	 * dereference these fields.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);	
		context = getActivity();
		
		backToTopButton = getView().findViewById(R.id.back_to_top);
		backToTopButton.setOnClickListener(this);
		loadingIcon = (ImageView)getView().findViewById(R.id.loading_icon);
		showLoadingIcon(true);
		emptyText = (TextView)getView().findViewById(R.id.empty_view);
		
		pullRefreshGridView = (PullToRefreshTimeScrollGridView)getView().findViewById(R.id.grid_view);
		listView = (GridView)pullRefreshGridView.getRefreshableView();
		listView.setOnTouchListener(this);
		pullRefreshGridView.setOnRefreshListener(this);

		pullRefreshGridView.setOnTimeScrollListener(this);
		// MODE_MULTI_PROCESS re-reads the file, so a time written by another process is seen.
		SharedPreferences sp = getActivity().getSharedPreferences("SCENE_UPDATE_TIME",Context.MODE_MULTI_PROCESS); 
		long updateTime = sp.getLong(getCacheKey(), 0);
		// 0 means no time was ever stored, so the header keeps its default label.
		if(updateTime != 0) {
			pullRefreshGridView.getHeaderLoadingLayout().setLastUpdatedLabel(SceneManager.formatTime(updateTime));
		}
		pullRefreshGridView.setOnItemClickListener(this);
		pullRefreshGridView.setOnScrollListener(this);
		pullRefreshGridView.setOnLastItemVisibleListener(this);
		
		ArrayList userList = new ArrayList();
    	imageOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.ic_default_scene)
        .showImageForEmptyUri(R.drawable.ic_default_scene)
        .showImageOnFail(R.drawable.ic_default_scene)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
		// The adapter starts with an empty list, so the grid shows nothing until data is added to
		// it.
		sceneAdapter = new SceneHistoryAdapter(getActivity(),userList,imageLoader,imageOptions);
		pullRefreshGridView.setAdapter(sceneAdapter);
		cancelLoadTask();
		// The selection is restored only when the fragment is being recreated.
		if(savedInstanceState != null) {
			selectedPosition = savedInstanceState.getInt("select_position");
			selectedSceneId = savedInstanceState.getString("select_position_id");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.back_to_top:
			scrollToTopAnimated();
			// The button is hidden right after the scroll starts, instead of waiting for the idle
			// scroll state.
			v.setVisibility(View.GONE);
			break;
		}
	}


	@Override
	public void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Offline taps only show a toast and never open the detail screen.
		if(!HttpToolKit.isNetworkAvailable(context)) {
			Toast.makeText(context, R.string.scene_offline_state,Toast.LENGTH_LONG).show();
		}else{
			openSceneDetail(position);
		}
		
	}
	

	

	
	@Override
	public void onResume() {
		super.onResume();
		// Time scrolling is turned off while there are no items; this method never turns it back
		// on.
		if(sceneAdapter.getCount() == 0)
			pullRefreshGridView.setTimeScrollEnabled(false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("select_position", selectedPosition);
		outState.putString("select_position_id", selectedSceneId);
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		 // Image loading pauses while the finger drags or the grid flings, and resumes once
		 // scrolling stops.
		 switch(scrollState){   
		    case OnScrollListener.SCROLL_STATE_IDLE:   
		    	// Reaching the top makes the button pointless, so it is hidden there.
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
		 // Compares each move with the previous one using a 25 px threshold. For example, a move
		 // from y=100 to y=130 (+30) shows the button unless the first item is visible, and a move
		 // back to 100 (−30) hides it. Moves of 25 px or less change nothing.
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
	            // Updated on every move, even small ones, so a slow drag whose steps are never
	            // more than 25 px never toggles the button.
	            lastTouchY = y;  
	            break;  
	        case MotionEvent.ACTION_UP:  
	        	// A visible button is hidden at once at the top; otherwise it is hidden after 2000
	        	// ms unless a new move cancels that.
	        	if (backToTopButton.getVisibility() == View.VISIBLE) {
	        		if (listView.getFirstVisiblePosition() == 0) 
	        			backToTopButton.setVisibility(View.GONE);
	        		else 
	        			backToTopButton.postDelayed(hideBackToTopTask, 2000);
	        	}  
	            break;  
	        
			}	
			// Returning false lets the list keep handling the touch, so scrolling and clicks still
			// work.
			return false;
	}
}
