/*
 * Handler for the alarm activity that shows a long toast on message 2 and ignores every other
 * message code.
 */
package com.ralrazo.UI.Alarm;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
	final UIAlarmSetAty activity;
	ToastHandler(UIAlarmSetAty act) {
		activity=act;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 2:
				Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
				break;
		}
	}

}
