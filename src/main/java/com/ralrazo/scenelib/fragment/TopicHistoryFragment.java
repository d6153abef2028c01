/*
 * Topic history list: gives the base class the cache key history_topic. It restarts
 * TopicHistoryLoadTask or TopicHistoryRefreshTask after the base cancel steps.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 历史专题的Fragment列表
 */
public class TopicHistoryFragment extends
		BaseDataTopicListFragment {
	private int screenWidth;

	@Override
	protected void cancelLoadTask() {
		super.cancelLoadTask();
		// The base cancel runs first, then a fresh task replaces loadTask, since each task
		// instance is executed only once.
		this.loadTask = new TopicHistoryLoadTask(this);
		this.loadTask.execute(new Void[0]);
	}

	@Override
	protected String getCacheKey() {
		return "history_topic";
	}

	@Override
	protected void cancelMoreTask() {
		super.cancelMoreTask();
		// The same pattern for moreLoadTask, this time with TopicHistoryRefreshTask.
		this.moreLoadTask = new TopicHistoryRefreshTask(this);
		this.moreLoadTask.execute(new Void[0]);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View dummy = inflater.inflate(R.layout.scene_fragment_topic_history, null);
		screenWidth = super.getActivity().getWindowManager()
				.getDefaultDisplay().getWidth();
		return dummy;
	}
}
