/*
 * Dialog button handler that only closes the dialog it was clicked in, whatever button was
 * pressed.
 */
package com.ralrazo.scenelib.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final ScenePostActivity activity;

	DismissClickListener(ScenePostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
