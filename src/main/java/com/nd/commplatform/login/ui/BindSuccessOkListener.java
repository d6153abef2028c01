/*
 * Closes the bind-success dialog by cancelling it, so its cancel listener runs and exits the
 * content.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class BindSuccessOkListener implements DialogInterface.OnClickListener {
	final ThirdAccountBindCallback owner;

	BindSuccessOkListener(ThirdAccountBindCallback owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
