/*
 * onReceive checks the action itself, so any other action delivered here is ignored. Mount and
 * unmount both trigger the same refresh through WidgetUtils, using the application context.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrazo.Widget.WidgetUtils;

/**
 * Registered by TimeService for media mount/unmount: skins on external storage come and go with
 * it, so the widgets reload their skins (refresh type 7).
 */
public class SDIntentReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;
		String action = intent.getAction();
		if (Intent.ACTION_MEDIA_MOUNTED.equals(action) || Intent.ACTION_MEDIA_UNMOUNTED.equals(action)) {
			WidgetUtils.refreshWidgetsByType(context.getApplicationContext(), 7);
		}
	}
}
