/*
 * Negative-button handler for the smart-upgrade dialog; its empty onClick leaves closing to the
 * dialog itself.
 */
package com.ralrazo.share;

import android.content.DialogInterface;

class CancelSmartUpgradeClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	CancelSmartUpgradeClickListener(UpdateChecker owner) { this.owner = owner; }
	public void onClick(DialogInterface dialogInterface, int i) { }
}
