/*
 * Positive-button handler of the smart-upgrade dialog. It calls UpdateManager.update with the
 * captured context and only the checker's updateListener, so the install listener is never passed.
 */
package com.ralrazo.share;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.android.smartupdate.UpdateManager;

class SmartUpgradeClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	private final Context context;
	SmartUpgradeClickListener(UpdateChecker owner, Context context) { 
		this.owner = owner;
		this.context = context;
	}
	public void onClick(DialogInterface dialogInterface, int i) {

		UpdateManager.getInstance().update(
				context, owner.updateListener);
	}
}
