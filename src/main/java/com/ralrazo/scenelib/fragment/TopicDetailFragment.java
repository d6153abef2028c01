/*
 * Shows a topic header above a pull-to-refresh list: date range, title, cover image, expandable
 * description and, when uploads are allowed, an action button handed to the activity. Topic data
 * is fetched lazily from a SceneTopicActivity host and cached. onCreateView builds the header and
 * measures the screen before initHeader binds the header. The overridden cancelLoad and
 * cancelRefresh start the topic load tasks after their base versions run.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.R;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.activity.BasePostSceneActivity;
import com.ralrazo.scenelib.activity.SceneTopicActivity;
import com.ralrazo.scenelib.customeview.ExpandableTextView;
import com.ralrazo.scenelib.customeview.PullToRefreshTimeScrollListView;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于显示专题详细信息以及图集信息的列表
 */
public class TopicDetailFragment extends
		BaseDataCol2ListFragment {
	private View headerView;
	private int screenWidth;
	private TopicInfo topicInfo = null;
	View expandView;
	View collapseView;

	/**
	 * Fills the header from getTopicInfo(), which must be non-null; initHeader checks this, but
	 * refreshTopic does not.
	 */
	private void bindTopic(ExpandableTextView expandableTestView) {
		// Status 1 shows a fixed string. Other topics show createTime and endTime, stored in
		// seconds and multiplied by 1000 for Date, formatted as yyyy.MM.dd-yyyy.MM.dd.
		if (this.getTopicInfo().status == 1)
			((TextView) headerView
					.findViewById(R.id.scene_time_date))
					.setText(R.string.scene_modern_detail);
		else {
			Date begin = new Date(this.getTopicInfo().createTime * 1000L);
			Date end = new Date(this.getTopicInfo().endTime * 1000L);
			SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
			String timeDate = format.format(begin) + "-" + format.format(end);
			((TextView) headerView
					.findViewById(R.id.scene_time_date)).setText(timeDate);
		}

		// Only a disUploadStat other than 0 hides the button, as INVISIBLE so it keeps its space.
		// With 0, the button and topic go to a BasePostSceneActivity host.
		if (getTopicInfo().disUploadStat == 0) {
			if (getActivity() instanceof BasePostSceneActivity) {
				View fabButton = headerView
						.findViewById(R.id.fab_button);
				((BasePostSceneActivity) getActivity())
						.setClickView(fabButton);
				((BasePostSceneActivity) getActivity())
						.setTopicInfo(getTopicInfo());
			}
		} else {
			headerView.findViewById(R.id.fab_button).setVisibility(
					View.INVISIBLE);
		}
		((TextView) headerView
				.findViewById(R.id.scene_title)).setText(this
				.getTopicInfo().title);

		ImageView coverimg = (ImageView) headerView
				.findViewById(R.id.cover_img);
		SceneHttpApi imgDownloader = SceneHttpApi.getInstance(context);
		// The cover URL is built for the screen width, so screenWidth must be set before binding.
		String bitmapUrl = imgDownloader.buildPhotoUrl(this
				.getTopicInfo().coverUrl, screenWidth);

		// The default cover stands in while loading, for an empty URL and on failure; RGB_565 uses
		// 2 bytes per pixel instead of 4.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
	    .showImageOnLoading(R.drawable.default_cover)
	    .showImageForEmptyUri(R.drawable.default_cover)
	    .showImageOnFail(R.drawable.default_cover)
	    .cacheInMemory(true)
	    .cacheOnDisk(true)
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();
		
		ImageLoader.getInstance().displayImage(bitmapUrl, coverimg, options);

		expandableTestView.setText(this.getTopicInfo().detailDescription
				+ "\n");
	}

	private void initHeader() {
		ExpandableTextView expandableSmallView = (ExpandableTextView) headerView
				.findViewById(R.id.long_text_desc);
		expandableSmallView.setOnClickListener(new TopicExpandClickListener(
				this, expandableSmallView));
		expandableSmallView.setExpandListener(new TopicExpandStateListener(
				this, expandableSmallView));
		expandableSmallView
				.setCollapseListener(new TopicCollapseStateListener(this));
		collapseView = headerView.findViewById(R.id.collapse);
		expandView = headerView.findViewById(R.id.expand);
		if (this.getTopicInfo() != null) {
			bindTopic(expandableSmallView);
		}
	}

	private void refreshTopic() {
		ExpandableTextView expandableSmallView = (ExpandableTextView) headerView
				.findViewById(R.id.long_text_desc);
		bindTopic(expandableSmallView);
	}

	/**
	 * Asks a SceneTopicActivity host once and caches a non-null result. With another host or a
	 * null answer, it returns null and asks again on the next call.
	 */
	final TopicInfo getTopicInfo() {
		if (this.topicInfo == null) {
			if (getActivity() instanceof SceneTopicActivity)
				this.topicInfo = ((SceneTopicActivity) getActivity())
						.pickImageSource();
		}
		return this.topicInfo;
	}

	@Override
	protected void cancelLoad() {
		// Runs the base step, then starts TopicDetailLoadTask2 only when topic data exists, and
		// finally asks a SceneTopicActivity context to show its source dialog.
		super.cancelLoad();
		if (this.getTopicInfo() != null) {
			loadTask = new TopicDetailLoadTask2(this);
			loadTask.execute(new Void[0]);
		}
		if (context instanceof SceneTopicActivity) {
			((SceneTopicActivity) context).showSourceDialog();
		}
	}

	@Override
	protected String getUpdateTimeKey() {
		// Key handed to the base class for this list's update time.
		return "topic";
	}

	@Override
	protected void cancelRefresh() {
		super.cancelRefresh();
		// Unlike cancelLoad, this always starts TopicDetailLoadTask, with or without topic data.
		this.refreshTask = new TopicDetailLoadTask(this);
		this.refreshTask.execute(new Void[0]);
	}

	/**
	 * Rebinds the header, then reloads through cancelLoad; topic data must already be available.
	 */
	public void getCurrentAdapter() {
		refreshTopic();
		cancelLoad();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		headerView = (View) inflater.inflate(
				R.layout.widget_topic_detail_header, null);
		View dummy = (View) inflater.inflate(R.layout.fragment_scene_main, null);
		PullToRefreshTimeScrollListView scrollListview = (PullToRefreshTimeScrollListView) dummy
				.findViewById(R.id.pull_refresh_list);
		scrollListview.addHeader(headerView);
		// The width is read before initHeader because bindTopic sizes the cover URL from it.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay()
				.getWidth();
		initHeader();
		return dummy;
	}
}
