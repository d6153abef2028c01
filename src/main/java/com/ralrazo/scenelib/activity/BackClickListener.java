/*
 * Click handler that finishes the TopicHistoryActivity it was given, so any view it is attached to
 * closes that screen.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final TopicHistoryActivity activity;
	BackClickListener(TopicHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
