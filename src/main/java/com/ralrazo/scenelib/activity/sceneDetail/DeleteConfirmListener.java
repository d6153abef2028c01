/*
 * Handles the delete-confirmation dialog's buttons. Positive starts a DeleteSceneTask for the
 * pager's current scene and then closes the activity; negative only dismisses the dialog.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	DeleteConfirmListener(SceneDetailActivity activity) {
		owner = activity;
	}

	final SceneDetailActivity owner;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			new DeleteSceneTask(owner).execute(new Void[0]);
			owner.finish();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			dialog.dismiss();
			break;
		}
	}

}
