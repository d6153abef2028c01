/*
 * Runs a fixed three-step refresh on the skin manager for every broadcast it receives.
 */
package com.ralrazo.UI.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A skin was downloaded or deleted, or storage came back: the local list is read again, the
 * online items are marked installed or not against it, and both grids redraw.
 */
class SkinReceiver extends BroadcastReceiver {

	final UIWidgetSkinMgrAty activity;

	SkinReceiver(final UIWidgetSkinMgrAty activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.updateSkinList(true, true, 1);
		// onlineSkins is locked while refreshSkins walks it, so other code that synchronizes on
		// the same list cannot change it mid-pass.
		synchronized (activity.onlineSkins) {
			activity.refreshSkins(false, activity.onlineSkins);
		}
		// What 3 with arg1 0 goes to the screen's handler, so the grids redraw on that handler's
		// thread.
		activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(3, 0, 0));
	}
}
