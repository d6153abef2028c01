/*
 * Dialog button handler that dismisses the dialog before starting an update check through the
 * shared UpdateChecker instance.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.content.DialogInterface;

import com.ralrazo.share.UpdateChecker;

class ConditionalStartClickListener implements DialogInterface.OnClickListener{
	private final Context context;
	/**
	 * Passed unchanged as the second argument of checkUpdate; DismissAndStartClickListener always
	 * passes false here.
	 */
	private final boolean flag;
	ConditionalStartClickListener(Context context, boolean flag){
		this.context = context;
		this.flag = flag;
	}
	public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UpdateChecker.getInstance(context).checkUpdate(context, flag);
	}
}
