/*
 * Publishes the bound update service proxy into UpdateHelper.updateService on connect and clears
 * it on disconnect. After a disconnect, bindUpdateService therefore binds again.
 */
package com.nd.android.smartupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.android.smartupdate.aidl.IUpdateService;

class UpdateServiceConnection implements ServiceConnection {

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		UpdateHelper.updateService = IUpdateService.Stub.asInterface(service);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		UpdateHelper.updateService = null;
	}
}
