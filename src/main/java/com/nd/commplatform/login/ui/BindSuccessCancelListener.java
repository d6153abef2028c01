/*
 * Runs when the bind-success dialog is cancelled, including through its OK button, and leaves the
 * content through ContentManager.exit.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class BindSuccessCancelListener implements DialogInterface.OnCancelListener {
	final ThirdAccountBindCallback owner;

	BindSuccessCancelListener(ThirdAccountBindCallback owner) {
		this.owner = owner;
	}

	public void onCancel(DialogInterface dialog) {
		ContentManager.exit();
	}
}
