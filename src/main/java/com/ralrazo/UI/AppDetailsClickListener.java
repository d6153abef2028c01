/*
 * Dialog button handler that opens the system's installed-app details screen for the running
 * package, which it takes from the stored context, and then cancels the dialog.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.calendar.util.ComfunHelp;

class AppDetailsClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	AppDetailsClickListener(Context context){
		this.context = context;
	}
	public void onClick(DialogInterface dialog, int which) {
        ComfunHelp.showInstalledAppDetails(context, context.getPackageName());
        dialog.cancel();                           
	}
}
