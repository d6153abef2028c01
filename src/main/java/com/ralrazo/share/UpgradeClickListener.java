/*
 * Positive-button handler of the upgrade dialog. It calls UpdateManager.update with the captured
 * context and the checker's updateListener, the same call the smart-upgrade button makes.
 */
package com.ralrazo.share;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.smartupdate.UpdateManager;

class UpgradeClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	private final Context context;
	UpgradeClickListener(UpdateChecker owner, Context context) { 
		this.owner = owner;
		this.context = context;
	}
	public void onClick(DialogInterface dialogInterface, int i) {

		UpdateManager.getInstance().update(context, owner.updateListener);
	}
}
