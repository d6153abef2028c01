/*
 * Any broadcast this receiver gets makes the voice-manager screen refill its lists through
 * fillList, with both flags set and the tab currently shown.
 */
package com.ralrazo.UI.Alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Reloads the voice-pack lists when a pack is downloaded or deleted, or storage is mounted. */
class MediaReceiver extends BroadcastReceiver {
	final UIVoiceMgrListAty activity;

	MediaReceiver(UIVoiceMgrListAty act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.fillList(true, true, activity.currentTab);
	}
}
