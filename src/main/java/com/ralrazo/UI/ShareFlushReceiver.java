/*
 * On each broadcast, reads the count the scene manager already holds and passes it to the main
 * activity's badge. No request is made here.
 */
package com.ralrazo.UI;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralrazo.scenelib.cache.SceneManager;

/**
 * "nd.calendar.share.flush": something shared or posted changed the scene messages; the main
 * screen shows the new unread count on the Scene tab.
 */
class ShareFlushReceiver extends BroadcastReceiver {
	final UIMainActivity activity;

	ShareFlushReceiver(UIMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.setCountBadge(SceneManager.getInstance().getMsgCount());
	}
}
