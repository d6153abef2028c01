/*
 * Dialog button handler that cancels the dialog first, then opens settings through a new
 * SettingsLauncher that is built from and launched with the same context.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.content.DialogInterface;

import com.ralrazo.action.SettingsLauncher;

class ShowSettingsClickListener implements DialogInterface.OnClickListener{
	private final Context context;
	ShowSettingsClickListener(Context context){
		this.context = context;
	}
	public void onClick(DialogInterface dialog, int which) {
	      dialog.cancel();
	      new SettingsLauncher(context).launch(context);
	   }
}
