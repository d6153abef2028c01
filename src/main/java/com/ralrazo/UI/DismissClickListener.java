/*
 * Dialog button handler whose only action is dismissing its dialog without cancelling it.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener{
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
