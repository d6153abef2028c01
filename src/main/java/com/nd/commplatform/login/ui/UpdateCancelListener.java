/*
 * Dialog button listener that only dismisses the dialog; the stored content and the button index
 * are not used.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

/**
 * Not now: the update dialog closes.
 */
final class UpdateCancelListener implements DialogInterface.OnClickListener {
	final AppVersionContent content;

	UpdateCancelListener(AppVersionContent content) {
		this.content = content;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
