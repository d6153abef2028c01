/*
 * Click handler on the topic screen that opens the topic history screen, building the intent from
 * the topic activity's stored context and starting it from that activity.
 */
package com.ralrazo.scenelib.activity;

import android.content.Intent;
import android.view.View;

class OpenHistoryClickListener implements View.OnClickListener {
	final SceneTopicActivity activity;

	OpenHistoryClickListener(SceneTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activityContext,
				TopicHistoryActivity.class);
		activity.startActivity(intent);
	}
}
