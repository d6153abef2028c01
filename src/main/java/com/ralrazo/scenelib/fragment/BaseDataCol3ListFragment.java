/*
 * Hosts a pull-to-refresh list of scenes backed by a SceneTripleAdapter, with public hooks that
 * let other code change or redraw its contents. onActivityCreated binds every view, registers this
 * fragment as click, touch, scroll, refresh, pull-up and time listener, and creates the adapter;
 * every other method assumes it has already run. Pull-down resets paging and cancels loadTask,
 * pull-up or the last row becoming visible either ends with no-more footer labels or cancels
 * refreshTask, and a tapped scene is passed with the full scene list to SceneDetailActivity. The
 * back-to-top button is driven by touch moves, scroll state and a delayed hide runnable that share
 * lastTouchY.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.scenelib.R;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.adapter.SceneTripleAdapter;
import com.ralrazo.scenelib.adapter.TripleSceneListener;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.customeview.ListTimeListener;
import com.ralrazo.scenelib.customeview.PullToRefreshTimeScrollListView;
import com.ralrazo.scenelib.customeview.TimeScrollListView;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.OnPullUpListener;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.OnRefreshListener;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.PullToRefreshBase;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout;
import com.nd.calendar.communication.http.HttpToolKit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses provide the preference key for the last update time and own the load and refresh
 * tasks that this class cancels.
 */
public abstract class BaseDataCol3ListFragment extends Fragment implements OnClickListener,
		OnTouchListener, OnScrollListener, TripleSceneListener, ListTimeListener, OnPullUpListener,
		OnRefreshListener {

	/**
	 * One loader instance for all rows; onScrollStateChanged pauses and resumes it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected ImageView loadingIndicator;

	protected View backToTopButton;

	protected PullToRefreshTimeScrollListView listView;

	protected TextView emptyView;

	protected SceneTripleAdapter adapter;

	protected Context context;

	/**
	 * Page position for loading; set to 0 by a pull-down.
	 */
	protected long pageTimestamp;// 加载的时间戳

	/**
	 * Cleared when there is nothing more to load, after which pull-up only shows the no-more
	 * footer.
	 */
	protected boolean canLoadMore = true;

	/**
	 * Checked before starting or cancelling work on pull-up and on reaching the last row; this
	 * class never sets it.
	 */
	protected boolean isLoading;

	DisplayImageOptions displayOptions;

	/**
	 * Inner ListView of the pull-to-refresh wrapper, used for visible positions and touch events.
	 */
	private ListView contentList;

	/**
	 * Last touch Y, updated on each move so distances are per event.
	 */
	private int lastTouchY;

	/**
	 * Posted two seconds after release while the button is shown, and removed on the next move.
	 */
	protected Runnable hideButtonRunnable = new Col3ProgressHider(this);

	protected AsyncTask loadTask;

	protected AsyncTask refreshTask;

	public void removeScene(SceneInfo item) {
		adapter.incrementCount(item);
	}

	public void addScene(SceneInfo item) {
		adapter.removeScene(item);
	}

	/**
	 * Redraws the rows after callers change the adapter's data directly.
	 */
	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	/**
	 * Null until onActivityCreated has run.
	 */
	public PullToRefreshTimeScrollListView getListView() {
		return listView;
	}

	protected WeatherInfo2 commData;

	/**
	 * Kept across recreation through onSaveInstanceState under select_position; selectPositionId
	 * is stored the same way under select_position_id.
	 */
	private int selectPosition;// 界面被系统回收时，暂存选中的场景位置
	private String selectPositionId;

	/**
	 * Prefers the time-scroll adapter attached to the list and falls back to the fragment's
	 * adapter, so time labels read the rows the list is showing.
	 */
	private Adapter getCurrentAdapter() {
		ListAdapter tempAdapter = listView.getTimeScrollAdapter();
		if (tempAdapter == null) {
			return adapter;
		}
		return tempAdapter;
	}

	/**
	 * Public here so outside code can stop a page load; does nothing when no task has been set.
	 */
	public void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	/**
	 * Names the SCENE_UPDATE_TIME entry read on creation; a value of 0 keeps the default header
	 * label.
	 */
	protected abstract String getUpdateTimeKey();

	protected void cancelRefresh() {
		if (refreshTask != null) {
			refreshTask.cancel(true);
		}
	}

	@Override
	public void onUpdateTimeView(TimeScrollListView listView, int currentPosition, View itemView) {

		// Non-scene or null rows are skipped, leaving the view's previous text.
		Object obj = getCurrentAdapter().getItem(currentPosition);
		if (null == obj || !(obj instanceof SceneInfo)) {
			return;
		}

		SceneInfo item = (SceneInfo) obj;
		long timeStamp = item.updateTime;
		// Seconds to milliseconds, e.g. 3600 gives 3600000 ms, then HH:mm and MM/dd in the
		// device's zone.
		Date date = new Date(timeStamp * 1000);
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		TextView text = (TextView) itemView.findViewById(R.id.tv_time);
		text.setText(format.format(date));

		format = new SimpleDateFormat("MM/dd");
		text = (TextView) itemView.findViewById(R.id.tv_month_date);
		text.setText(format.format(date));
	}

	@Override
	public void onSceneClick(SceneInfo item) {
		try {
			ArrayList sceneLists = adapter.getScenes();
			// Saved before building the intent so it is kept even if the launch below throws.
			selectPositionId = item.sceneId;

			Intent intent = new Intent(getActivity(), SceneDetailActivity.class);
			// Active scenes travel as they are; any other state must be an Uploading backed by a
			// local file.
			if (item.visibility == SceneInfo.STATE_ACTIVE) {
				intent.putExtra("PARAM_SCENE", item);
				List<Bitmap> temBitmap = MemoryCacheUtils
						.findCachedBitmapsForImageUri(SceneHttpApi.getInstance(context).buildPhotoUrl(item.description, 200), imageLoader.getMemoryCache());
				if (temBitmap != null && temBitmap.size() > 0) {
					Bitmap bm = temBitmap.get(0);
					if (bm != null) {
						// Height divided by width of the cached 200-size image, e.g. 600 by 400
						// wide gives 1.5; without a cached bitmap no ratio is sent.
						intent.putExtra("PARAM_IMAGE_SCALE", ((float) bm.getHeight()) / bm.getWidth());
					}
				}
				intent.putParcelableArrayListExtra("PARAM_SCENE_LIST", sceneLists);
			} else {
				intent.putExtra("PARAM_SCENE", (Uploading) item);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Bounds-only decoding fills outWidth and outHeight without loading the pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(((Uploading) item).fileName, options);
				intent.putExtra("PARAM_IMAGE_SCALE", ((float) options.outHeight) / options.outWidth);
				intent.putParcelableArrayListExtra("PARAM_SCENE_LIST", sceneLists);

			}

			// 4097 is the request code returned to onActivityResult.
			startActivityForResult(intent, 4097);
		} catch (Exception e) {
			// Any exception, such as a failed cast or launch, is printed and the tap is dropped.
			e.printStackTrace();
		}

	}

	/**
	 * Has no effect until the adapter exists.
	 */
	public void setSceneData(HotBannerConfig data) {
		if (adapter != null) {
			adapter.setSceneList(data);
			adapter.notifyDataSetChanged();
		}
	}

	// 上拉加载更多
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Ends the pull at once and shows no-more labels when canLoadMore is false; otherwise, if
		// idle, stops a running pull-down refresh so the two do not overlap.
		if (!canLoadMore) {
			listView.onRefreshComplete();
			setPullLabels();
		} else if (!isLoading) {
			cancelRefresh();
		}
	}

	protected void showList(boolean show) {
		// The spinner stops either way; hiding the list is not part of show=false.
		showLoading(false);
		if (show) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	// 下拉刷新
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Offline pulls end with a toast and change nothing; online pulls reset canLoadMore and
		// pageTimestamp and cancel the page load.
		if (!HttpToolKit.isNetworkAvailable(getActivity())) {
			listView.onRefreshComplete();
			Toast.makeText(context, R.string.not_network_toast, Toast.LENGTH_LONG).show();
			return;
		} else {
			canLoadMore = true;
			pageTimestamp = 0;
			cancelLoad();
		}
	}

	protected void showLoading(boolean show) {
		if (show) {
			// Requires the indicator image to be an AnimationDrawable.
			loadingIndicator.setVisibility(View.VISIBLE);
			((AnimationDrawable) loadingIndicator.getDrawable()).start();
		} else {
			loadingIndicator.setVisibility(View.GONE);
			((AnimationDrawable) loadingIndicator.getDrawable()).stop();
		}
	}

	public void smoothScrollUp() {
		ListView actualListView = contentList;

		// Gives the timer the inner list and its first visible position, then starts it at once.
		int indexVisibleItem = actualListView.getFirstVisiblePosition();

		Col3ScrollTimer scrollToTop = new Col3ScrollTimer(this, 500, 100, actualListView, indexVisibleItem);
		scrollToTop.start();
	}

	@Override
	public void onLastItemVisible() {
		// Triggers a pull-from-end refresh by code when more data exists and nothing is loading.
		if (canLoadMore) {
			if (!isLoading) {
				listView.setMode(Mode.PULL_FROM_END);
				listView.setRefreshing();
			}
		}
	}

	protected void setPullLabels() {
		if (adapter.getCount() > 0) {
			// Only when the list has items and its visible span does not exceed their count, e.g.
			// rows 2 to 8 of 12 gives 6 <= 12, does every footer label become the no-more text,
			// with no date and no spinner drawable.
			if (contentList.getLastVisiblePosition() - contentList.getFirstVisiblePosition() <= adapter.getCount()) {
				LoadingLayout loadingLayout = listView.getFooterLoadingLayout();
				String label = getString(R.string.pull_to_refresh_footer_no_more);
				loadingLayout.setPullLabel(label);
				loadingLayout.setRefreshingLabel(label);
				loadingLayout.setReleaseLabel(label);
				loadingLayout.setLastUpdatedLabel(null);
				loadingLayout.setLoadingDrawable((Drawable) null);
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Order matters: the indicator is bound before showLoading(true), listView before its
		// refreshable view.
		context = getActivity();
		backToTopButton = getView().findViewById(R.id.backtotop);
		backToTopButton.setOnClickListener(this);

		loadingIndicator = (ImageView) getView().findViewById(R.id.loading);
		showLoading(true);

		emptyView = (TextView) getView().findViewById(R.id.list_empty);

		listView = (PullToRefreshTimeScrollListView) getView().findViewById(R.id.pull_refresh_list);

		contentList = (ListView) listView.getRefreshableView();
		contentList.setOnTouchListener(this);

		listView.setOnRefreshListener((OnRefreshListener) this);
		listView.setOnTimeChangeListener((ListTimeListener) this);
		SharedPreferences sp = getActivity().getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS);
		// The stored time, if any, labels the pull-down header.
		long time = sp.getLong(getUpdateTimeKey(), 0);
		if (time != 0) {
			listView.getHeaderLoadingLayout().setLastUpdatedLabel(SceneManager.formatTime(time));
		}

		listView.setOnScrollListener((OnScrollListener) this);
		listView.setOnPullUpListener((OnPullUpListener) this);

		// Empty backing list; data arrives through setSceneData or subclass loading.
		ArrayList list = new ArrayList();
		// 自定义bitmap配置
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.generic_photo_cornerbg)
				.showImageForEmptyUri(R.drawable.generic_photo_cornerbg).showImageOnFail(R.drawable.generic_photo_cornerbg).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		adapter = new SceneTripleAdapter(getActivity(), list, imageLoader, displayOptions);
		adapter.setItemListener(this);
		listView.setAdapter(adapter);
		// Stops any leftover page load before new work starts.
		cancelLoad();
		// Reads back the values written in onSaveInstanceState.
		if (savedInstanceState != null) {
			selectPosition = savedInstanceState.getInt("select_position");
			selectPositionId = savedInstanceState.getString("select_position_id");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtotop:
			// Scrolls to the top and hides the button right away.
			smoothScrollUp();
			v.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no rows the time scroller is turned off; it is not turned back on here.
		if (adapter.getCount() == 0) {
			listView.setTimeScrollEnabled(false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Values go in before super.onSaveInstanceState.
		outState.putInt("select_position", selectPosition);
		outState.putString("select_position_id", selectPositionId);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// When scrolling stops on the first row the button is hidden; image loading resumes in
		// every idle case.
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (backToTopButton.getVisibility() == View.VISIBLE
					&& contentList.getFirstVisiblePosition() == 0) {
				backToTopButton.setVisibility(View.GONE);
			}
			imageLoader.resume();
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// No new image requests while the list is moving.
			imageLoader.pause();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int newTouchY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A press records the starting Y for the next move.
			lastTouchY = newTouchY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Any move cancels a scheduled hide.
			backToTopButton.removeCallbacks(hideButtonRunnable);
			// More than 25 px down since the last event shows the button away from the top and
			// hides it at the top; more than 25 px up hides it, e.g. 200 to 170 is -30.
			if (newTouchY - lastTouchY > 25) {
				if (contentList.getFirstVisiblePosition() != 0) {
					if (backToTopButton.getVisibility() == View.GONE) {
						backToTopButton.setVisibility(View.VISIBLE);
					}
				} else {
					backToTopButton.setVisibility(View.GONE);
				}

			} else if (newTouchY - lastTouchY < -25) {
				if (backToTopButton.getVisibility() == View.VISIBLE) {
					backToTopButton.setVisibility(View.GONE);
				}
			}

			// Measuring from the previous event means only fast moves pass the 25 px threshold.
			lastTouchY = newTouchY;
			break;
		case MotionEvent.ACTION_UP:
			if (backToTopButton.getVisibility() == View.VISIBLE) {
				if (contentList.getFirstVisiblePosition() == 0) {
					backToTopButton.setVisibility(View.GONE);
					break;
				}
				// Released away from the top with the button shown, so it auto-hides after 2000 ms
				// unless a new move cancels it.
				backToTopButton.postDelayed(hideButtonRunnable, 2000);
			}
			break;
		}
		// False keeps the list's own scrolling and clicks working.
		return false;
	}
}
