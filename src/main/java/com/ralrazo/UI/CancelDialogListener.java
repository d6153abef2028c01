/*
 * Dialog button listener that only cancels the dialog it belongs to.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick( final DialogInterface dialog, final int whichButton ) {
		dialog.cancel();
	}
}
