/*
 * Hosts a pull-to-refresh list of scenes backed by a SceneDoubleAdapter and opens
 * SceneDetailActivity when a scene is tapped. onActivityCreated finds every view, registers this
 * fragment as each listener and builds the adapter, so it must run before any other method here
 * touches listView, contentList, adapter or the indicator views. Pull-down resets the paging
 * fields and cancels loadTask; pull-up or reaching the last row either marks the footer as
 * exhausted or cancels refreshTask. Touch and scroll callbacks share lastTouchY and the
 * back-to-top button, which appears on a downward drag and hides at the top of the list.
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

import com.ralrazo.scenelib.R;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.adapter.DoubleSceneListener;
import com.ralrazo.scenelib.adapter.SceneDoubleAdapter;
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
 * Subclasses must supply getUpdateTimeKey; loadTask, refreshTask and isLoading are only read or
 * cancelled in this class, never set.
 */
public abstract class BaseDataCol2ListFragment extends Fragment implements OnClickListener,
		OnTouchListener, OnScrollListener, DoubleSceneListener, ListTimeListener, OnPullUpListener,
		OnRefreshListener {


	/**
	 * Shared loader singleton, paused while the list is dragged or flung and resumed when
	 * scrolling stops.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	protected ImageView loadingIndicator;

	protected View backToTopButton;

	protected PullToRefreshTimeScrollListView listView;

	protected TextView emptyView;

	protected SceneDoubleAdapter adapter;

	protected Context context;

	/**
	 * Paging cursor for loads; a pull-down resets it to 0 so paging starts again from the newest
	 * data.
	 */
	protected long pageTimestamp;// 加载的时间戳

	/**
	 * When false, pull-up and last-row events stop asking for more and the footer shows the
	 * no-more label instead.
	 */
	protected boolean canLoadMore = true;

	/**
	 * Guards against starting a second pull-up refresh while one is in progress.
	 */
	protected boolean isLoading;

	DisplayImageOptions displayOptions;

	/**
	 * The ListView inside the pull-to-refresh wrapper; visible positions and raw touches are read
	 * from it.
	 */
	private ListView contentList;

	/**
	 * Y of the previous touch event, so each move is measured against the last event and not
	 * against the first press.
	 */
	private int lastTouchY;

	/**
	 * Posted on backToTopButton 2000 ms after a finger lifts, and removed again as soon as a new
	 * move arrives.
	 */
	protected Runnable hideButtonRunnable = new HideViewRunnable(this);

	/**
	 * Saved and restored with the instance state; selectPositionId is set from the tapped scene
	 * before the detail screen opens.
	 */
	private int selectPosition;// 界面被系统回收时，暂存选中的场景位置
	private String selectPositionId;// 界面被系统回收时，暂存选中的场景位置

	/**
	 * Uses the time-scroll adapter when the list has one, otherwise the fragment's own adapter, so
	 * positions passed by the time callback index the right data.
	 */
	private Adapter getCurrentAdapter() {
		ListAdapter tempAdapter = listView.getTimeScrollAdapter();
		if (tempAdapter == null) {
			return adapter;
		}
		return tempAdapter;
	}

	protected AsyncTask loadTask;

	protected AsyncTask refreshTask;

	/**
	 * No-op while no task has been assigned; cancel(true) also allows a running task to be
	 * interrupted.
	 */
	protected void cancelLoad() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	/**
	 * Key into the SCENE_UPDATE_TIME preferences whose stored time labels the header; 0 or a
	 * missing key leaves the label unset.
	 */
	protected abstract String getUpdateTimeKey();

	protected void cancelRefresh() {
		if (refreshTask != null) {
			refreshTask.cancel(true);
		}
	}

	@Override
	public void onUpdateTimeView(TimeScrollListView listView, int currentPosition, View itemView) {
		// Rows that are not SceneInfo, or null, leave the time view untouched.
		Object obj = getCurrentAdapter().getItem(currentPosition);
		if (null == obj || !(obj instanceof SceneInfo)) {
			return;
		}

		SceneInfo item = (SceneInfo) obj;
		long timeStamp = item.updateTime;
		// updateTime is taken as seconds: 90 becomes 90000 ms, and both fields are formatted in
		// the device's default time zone.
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
			// Stored first so the id survives in saved state even when the launch below fails.
			selectPositionId = item.sceneId;
			ArrayList sceneLists = adapter.getScenes();
			Intent intent = new Intent(getActivity(), SceneDetailActivity.class);
			// Active scenes are passed as they are; any other visibility is treated as an
			// Uploading with a local file.
			if (item.visibility == SceneInfo.STATE_ACTIVE) {
				intent.putExtra("PARAM_SCENE", item);
				List<Bitmap> temBitmap = MemoryCacheUtils
						.findCachedBitmapsForImageUri(SceneHttpApi.getInstance(context).buildPhotoUrl(item.description, 200), imageLoader.getMemoryCache());
				if (temBitmap != null && temBitmap.size() > 0) {
					Bitmap bm = temBitmap.get(0);
					if (bm != null) {
						// Aspect ratio from the memory-cached 200-size thumbnail, e.g. a 300 wide
						// by 400 high bitmap gives 1.333; left unset when nothing is cached.
						intent.putExtra("PARAM_IMAGE_SCALE", ((float) bm.getHeight()) / bm.getWidth());
					}
				}
				intent.putParcelableArrayListExtra("PARAM_SCENE_LIST", sceneLists);
			} else {
				intent.putExtra("PARAM_SCENE", (Uploading) item);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Reads only the image dimensions from the local file, without decoding pixels, to
				// compute the same height/width ratio.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(((Uploading) item).fileName, options);
				intent.putExtra("PARAM_IMAGE_SCALE", ((float) options.outHeight) / options.outWidth);
				intent.putParcelableArrayListExtra("PARAM_SCENE_LIST", sceneLists);

			}

			// Request code 4097 identifies this launch in onActivityResult.
			startActivityForResult(intent, 4097);
		} catch (Exception e) {
			// Any failure, including a failed cast to Uploading, is only printed, so the tap does
			// nothing.
			e.printStackTrace();
		}

	}

	/**
	 * Ignored before onActivityCreated has built the adapter.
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
		// With nothing left to load, the pending refresh is closed at once and the footer switches
		// to the no-more labels; otherwise a pull-down refresh is cancelled so both directions do
		// not run together.
		if (!canLoadMore) {
			listView.onRefreshComplete();
			setPullLabels();
		} else if (!isLoading) {
			cancelRefresh();
		}
	}

	protected void showList(boolean show) {
		// Always stops the spinner; show=false reveals the empty view but leaves the list's own
		// visibility as it was.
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
		// Without a network the pull is ended immediately with a toast; with one, paging restarts
		// and an in-flight page load is cancelled.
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
			// The indicator's drawable must be an AnimationDrawable, or this cast throws.
			loadingIndicator.setVisibility(View.VISIBLE);
			((AnimationDrawable) loadingIndicator.getDrawable()).start();
		} else {
			loadingIndicator.setVisibility(View.GONE);
			((AnimationDrawable) loadingIndicator.getDrawable()).stop();
		}
	}

	public void smoothScrollUp() {
		ListView actualListView = contentList;

		// The scroll itself is left to the timer, which gets the inner list and its current first
		// visible position.
		int indexVisibleItem = actualListView.getFirstVisiblePosition();

		ScrollToTopTimer scrollToTop = new ScrollToTopTimer(this, 500, 100, actualListView, indexVisibleItem);
		scrollToTop.start();
	}

	@Override
	public void onLastItemVisible() {
		// Starts a footer refresh programmatically by switching to PULL_FROM_END, so reaching the
		// end loads more without a drag.
		if (canLoadMore) {
			if (!isLoading) {
				listView.setMode(Mode.PULL_FROM_END);
				listView.setRefreshing();
			}
		}
	}

	protected void setPullLabels() {
		if (adapter.getCount() > 0) {
			// Relabels the footer only for a non-empty list whose visible span is at most the item
			// count, e.g. first 0, last 5 and 10 items gives 5 <= 10; the same text fills every
			// state and the spinner drawable is removed.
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
		// Views are looked up in order of use: the indicator before showLoading, and listView
		// before its inner contentList.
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
		// A stored time of 0 means no earlier update, so the header keeps its default label.
		long time = sp.getLong(getUpdateTimeKey(), 0);
		if (time != 0) {
			listView.getHeaderLoadingLayout().setLastUpdatedLabel(SceneManager.formatTime(time));
		}

		listView.setOnScrollListener((OnScrollListener) this);
		listView.setOnPullUpListener((OnPullUpListener) this);

		// The adapter starts empty; setSceneData or subclasses fill it later.
		ArrayList list = new ArrayList();
		// 自定义bitmap配置
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.generic_photo_cornerbg)
				.showImageForEmptyUri(R.drawable.generic_photo_cornerbg).showImageOnFail(R.drawable.generic_photo_cornerbg).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		adapter = new SceneDoubleAdapter(getActivity(), list, imageLoader, displayOptions);
		adapter.setItemListener(this);
		listView.setAdapter(adapter);

		// Clears any page load left over from a recreated fragment.
		cancelLoad();
		// Restores the fields that onSaveInstanceState wrote under the same keys.
		if (savedInstanceState != null) {
			selectPosition = savedInstanceState.getInt("select_position");
			selectPositionId = savedInstanceState.getString("select_position_id");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backtotop:
			smoothScrollUp();
			// The button hides itself once the scroll to the top has started.
			v.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// An empty list disables the time scroller; nothing here enables it again when items
		// arrive.
		if (adapter.getCount() == 0) {
			listView.setTimeScrollEnabled(false);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written before super so the values are in the bundle the system keeps.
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
		// At rest on the first row the button is pointless, so it is hidden, and image loading
		// restarts.
		case OnScrollListener.SCROLL_STATE_IDLE:
			if (backToTopButton.getVisibility() == View.VISIBLE
					&& contentList.getFirstVisiblePosition() == 0) {
				backToTopButton.setVisibility(View.GONE);
			}
			imageLoader.resume();
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// Image requests wait while the list moves.
			imageLoader.pause();
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int newTouchY = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each gesture starts its distance measurement at the press point.
			lastTouchY = newTouchY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Movement cancels a pending auto-hide, so the button stays while the finger is
			// active.
			backToTopButton.removeCallbacks(hideButtonRunnable);
			// A downward step over 25 px shows the button unless the list is already at the top,
			// e.g. from 100 to 130 is +30; an upward step under -25 px hides it.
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

			// Updated on every move, so a slow drag of 20 px per event never reaches the
			// threshold.
			lastTouchY = newTouchY;
			break;
		case MotionEvent.ACTION_UP:
			if (backToTopButton.getVisibility() == View.VISIBLE) {
				if (contentList.getFirstVisiblePosition() == 0) {
					backToTopButton.setVisibility(View.GONE);
					break;
				}
				// Still visible away from the top on release, so the button is hidden after 2
				// seconds unless another move cancels it.
				backToTopButton.postDelayed(hideButtonRunnable, 2000);
			}
			break;
		}
		// Returning false leaves the event to the list, so scrolling and clicks work normally.
		return false;
	}

}
