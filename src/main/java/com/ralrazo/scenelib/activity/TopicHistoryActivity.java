/*
 * Screen that hosts the topic history list fragment from its layout; creation records analytics
 * event 180406, inflates the layout, then looks up the fragment and binds a BackClickListener to
 * the back button.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.os.Bundle;
import android.view.View;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.fragment.TopicHistoryFragment;

public class TopicHistoryActivity extends BaseSceneActivity {
	private TopicHistoryFragment historyFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarAnalytics.onEvent(this, 180406);
		setContentView(R.layout.scene_topic_history_layout);
		initViews();
	}

	private void initViews() {
		historyFragment = (TopicHistoryFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topic_list);

		View view = findViewById(R.id.btnBack);
		view.setOnClickListener(new BackClickListener(this));
	}
}
