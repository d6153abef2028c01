/*
 * Dialog button handler that cancels the dialog, then stores true under "receiver_disabled_hint"
 * in ConfigHelper and commits it, marking this hint as acknowledged.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.calendar.common.ConfigHelper;

class ReceiverHintClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	ReceiverHintClickListener(Context context){
		this.context = context;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ConfigHelper conf = ConfigHelper.getInstance(context);
		conf.saveBooleanKey("receiver_disabled_hint", true);
		conf.commit();
	}
}
