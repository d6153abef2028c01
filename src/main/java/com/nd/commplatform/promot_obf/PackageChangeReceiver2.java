/*
 * Receives a broadcast and, ignoring the intent's content, tells the list view that a package
 * changed.
 */
package com.nd.commplatform.promot_obf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.commplatform.widget.NdGameListView;

public final class PackageChangeReceiver2 extends BroadcastReceiver {
    final NdGameListView listView;

	public PackageChangeReceiver2(NdGameListView ndGameListView) {
		listView = ndGameListView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		NdGameListView.onPackageChanged(listView);
	}
}
