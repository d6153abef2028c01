/*
 * Neutral-button handler of the upgrade dialog. It makes the same install91AndUpdate call as the
 * download dialog's positive button, using the context captured at construction and the checker's
 * two listeners.
 */
package com.ralrazo.share;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.smartupdate.UpdateManager;

class InstallNeutralClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	private final Context context;
	InstallNeutralClickListener(UpdateChecker owner, Context context) { 
		this.owner = owner;
		this.context = context;
	}
	public void onClick(DialogInterface dialogInterface, int i) {

		UpdateManager.getInstance().install91AndUpdate(context,
				owner.installListener, owner.updateListener);
	}
}
