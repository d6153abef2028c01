/*
 * Dialog button handler that dismisses the dialog, then starts an update check through the shared
 * UpdateChecker with the flag always false; ConditionalStartClickListener lets the caller choose
 * it.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.content.DialogInterface;

import com.ralrazo.share.UpdateChecker;

class DismissAndStartClickListener implements DialogInterface.OnClickListener{
	private final Context context;
	DismissAndStartClickListener(Context context){
		this.context = context;
	}
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UpdateChecker.getInstance(context).checkUpdate(context, false);
	}
}
