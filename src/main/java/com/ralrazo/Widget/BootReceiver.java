/*
 * Starts the time service for any non-null broadcast. On user-present, which fires when the device
 * is unlocked, it also refreshes the widget state.
 */
package com.ralrazo.Widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			TimeService.startSafely(context);
			String action = intent.getAction();
			if (Intent.ACTION_USER_PRESENT.equals(action)) {
				WidgetUtils.refreshWidgetState(context);
			}
		}
	}

}
