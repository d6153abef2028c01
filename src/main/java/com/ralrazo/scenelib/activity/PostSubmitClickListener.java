/*
 * Dialog handler for the post screen: with no shortcut yet it saves a draft and finishes the
 * activity through an ExitCallback when saving calls back; otherwise it sets RESULT_OK and
 * finishes at once.
 */
package com.ralrazo.scenelib.activity;

import android.app.Activity;
import android.content.DialogInterface;

class PostSubmitClickListener implements DialogInterface.OnClickListener {
	final ScenePostActivity activity;

	PostSubmitClickListener(ScenePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!activity.isShortcutCreated()) {
			PostCallback callback = new ExitCallback(this);
			ScenePostActivity.saveDraftThen(activity, callback);
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
