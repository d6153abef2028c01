/*
 * Negative-button handler for the download dialog; its empty onClick leaves closing to the dialog
 * itself.
 */
package com.ralrazo.share;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	CancelClickListener(UpdateChecker owner) { this.owner = owner; }
	public void onClick(DialogInterface dialogInterface, int i) { }
}
