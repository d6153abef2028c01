/*
 * Handles the buttons of a dialog on the post screen: the negative button closes the dialog and
 * the positive one adds a shortcut using the activity's context. For those two buttons and any
 * other, the supplied callback runs afterwards.
 */
package com.ralrazo.scenelib.activity;

import android.content.DialogInterface;

import com.ralrazo.scenelib.cache.ShortcutHelper;

class PostDialogClickListener implements DialogInterface.OnClickListener {
	final ScenePostActivity activity;
	private final PostCallback callback;

	PostDialogClickListener(ScenePostActivity activity, PostCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		case DialogInterface.BUTTON_POSITIVE:
			ShortcutHelper.addShortcut(activity.activityContext);
			break;
		}
		callback.onComplete();
	}
}
