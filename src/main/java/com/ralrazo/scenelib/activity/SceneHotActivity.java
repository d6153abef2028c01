/*
 * Hot scenes screen: it logs an analytics event, inflates the hot list layout, looks up the list
 * fragment and wires the back button to SceneHotCloseListener, then starts HotSceneLoadTask.
 */
package com.ralrazo.scenelib.activity;

import android.os.Bundle;

import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.fragment.HotListFragment;
import com.ralrazo.scenelib.model.HotBannerConfig;

/**
 * 时光热门
 */
public class SceneHotActivity extends BaseSceneActivity {

	HotListFragment hotListFragment;

	HotBannerConfig sceneList;

	private void initViews(){
		hotListFragment = (HotListFragment)getSupportFragmentManager().findFragmentById(R.id.scene_hot_list_fragment);
		findViewById(R.id.scene_title_back).setOnClickListener(new SceneHotCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarAnalytics.onEvent(this, 130203);
		setContentView(R.layout.scene_activity_hot_list);
		initViews();
		// initViews runs first, so hotListFragment is already set when the task is created with
		// this activity.
		new HotSceneLoadTask(this).execute();
    }
}
