/*
 * Negative-button handler for the upgrade dialog; its empty onClick leaves closing to the dialog
 * itself.
 */
package com.ralrazo.share;

import android.content.DialogInterface;

class CancelUpgradeClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	CancelUpgradeClickListener(UpdateChecker owner) { this.owner = owner; }
	public void onClick(DialogInterface dialogInterface, int i) { }
}
