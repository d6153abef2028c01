/*
 * Attached to the landing page's back button, it dismisses the WebDialog it was made for.
 */
package com.IxleTix.xp.view;

import android.view.View;

/** The landing page's back button closes it. */
class CloseClickListener implements View.OnClickListener {
	private final WebDialog dialog;

	CloseClickListener(WebDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}
}
