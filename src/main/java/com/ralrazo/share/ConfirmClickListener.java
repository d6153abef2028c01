/*
 * Positive-button handler for the plain message dialog; onClick does nothing, so the button only
 * closes it.
 */
package com.ralrazo.share;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	ConfirmClickListener(UpdateChecker owner) { this.owner = owner; }
	public void onClick(DialogInterface dialogInterface, int i) { }
}
