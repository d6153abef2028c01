/*
 * Binds DownloadServerService, keeps the interface it returns and forwards calls to it. Every
 * forwarding method returns false or null both when not connected and when the call throws, so
 * callers cannot tell a refusal from a failure.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Map;

/**
 * A screen's link to DownloadServerService; each call answers false/null while not connected.
 */
public class DownloadServerServiceConnection implements ServiceConnection {

	private final Context context;
	private IDownloadManagerService service;
	private CommonCallBack bindCallback;

	public DownloadServerServiceConnection(Context context) {
		this.context = context;
	}

	/** Binds the service; the callback gets Boolean true once connected. */
	public void bindDownloadService(CommonCallBack callback) {
		this.bindCallback = callback;
		context.bindService(new Intent(context, DownloadServerService.class), this, Context.BIND_AUTO_CREATE);
	}

	public void unBindDownloadService() {
		context.unbindService(this);
		// Cleared here because a normal unbind does not call onServiceDisconnected; unbindService
		// throws if this connection was never bound.
		service = null;
	}

	public boolean isBind() {
		return service != null;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// asInterface gives the local binder object in the same process or a proxy for another
		// one; the callback runs on every connection, reconnections included.
		service = IDownloadManagerService.Stub.asInterface(binder);
		if (bindCallback != null) {
			bindCallback.invoke((Object[]) new Boolean[] { Boolean.TRUE });
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		// Called when the service process dies; calls then return false or null until it
		// reconnects.
		service = null;
	}

	public boolean addDownloadTask(BaseDownloadInfo info) {
		try {
			return service != null && service.addDownloadTask(info);
		} catch (Exception e) {
			return false;
		}
	}

	public BaseDownloadInfo getDownloadTask(String actId) {
		try {
			return service == null ? null : service.getDownloadTask(actId);
		} catch (Exception e) {
			return null;
		}
	}

	public Map getDownloadTasks() {
		try {
			return service == null ? null : service.getDownloadTasks();
		} catch (Exception e) {
			return null;
		}
	}

	public boolean pause(String actId) {
		try {
			return service != null && service.pause(actId);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean cancel(String actId) {
		try {
			return service != null && service.cancel(actId);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean continueDownload(String actId) {
		try {
			return service != null && service.continueDownload(actId);
		} catch (Exception e) {
			return false;
		}
	}
}
