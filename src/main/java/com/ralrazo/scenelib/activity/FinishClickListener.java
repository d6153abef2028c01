/*
 * Click handler that closes the topic activity it holds whenever any bound view is tapped.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SceneTopicActivity activity;

	FinishClickListener(SceneTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
