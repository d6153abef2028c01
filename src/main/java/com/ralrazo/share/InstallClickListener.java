/*
 * Positive-button handler of the download dialog. It calls install91AndUpdate on the shared
 * UpdateManager with the context captured when the dialog was built, plus the owning checker's
 * installListener and updateListener.
 */
package com.ralrazo.share;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.smartupdate.UpdateManager;

class InstallClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	private final Context context;
	InstallClickListener(UpdateChecker owner, Context context) { 
		this.owner = owner;
		this.context = context;
	}
	public void onClick(DialogInterface dialogInterface, int i) {

		UpdateManager.getInstance().install91AndUpdate(context,
				owner.installListener, owner.updateListener);
	}
}
