/*
 * Dialog button handler that only cancels its dialog, which also runs any cancel listener set on
 * it.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
