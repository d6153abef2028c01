/*
 * Cancels the owning download dialog on click, first notifying the dialog's cancelListener when
 * one is set.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

final class CancelClickListener implements android.view.View.OnClickListener {
	final DownloadDialog owner;

	CancelClickListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.cancelListener != null)
			owner.cancelListener.onCancel();
		owner.cancel();
	}
}
