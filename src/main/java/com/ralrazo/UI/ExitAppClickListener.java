/*
 * Dialog button handler that dismisses the dialog and then kills the app's own process at once.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;
import android.os.Process;

class ExitAppClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }
}
