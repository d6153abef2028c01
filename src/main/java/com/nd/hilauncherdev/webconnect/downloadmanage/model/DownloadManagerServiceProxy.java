/*
 * Turns each service call into a binder transaction: call writes the interface token and at most
 * one argument, transacts, rethrows any exception the service reported, and hands back the reply
 * parcel. The typed helpers read an int flag, a map or a parcelled task from that reply and then
 * recycle it, so every reply obtained in call is recycled by its caller.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * Client side of IDownloadManagerService for a service in another process; writes each call as
 * IDownloadManagerService.Stub reads it.
 */
class DownloadManagerServiceProxy implements IDownloadManagerService {

	private static final String DESCRIPTOR = "com.nd.hilauncherdev.webconnect.downloadmanage.model.IDownloadManagerService";

	private final IBinder remote;

	DownloadManagerServiceProxy(IBinder remote) {
		this.remote = remote;
	}

	@Override
	public IBinder asBinder() {
		return remote;
	}

	private Parcel call(int code, String actId, BaseDownloadInfo info, boolean withInfo) throws RemoteException {
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();
		try {
			data.writeInterfaceToken(DESCRIPTOR);
			if (withInfo) {
				// A leading 1 or 0 tells the other side whether a task follows, so a null task can
				// be sent.
				if (info != null) {
					data.writeInt(1);
					info.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}
			} else if (actId != null) {
				data.writeString(actId);
			}
			remote.transact(code, data, reply, 0);
			// Throws here if the service side reported an exception, before any result is read.
			reply.readException();
			return reply;
		} finally {
			// Only the request parcel is recycled here; the reply is returned still open.
			data.recycle();
		}
	}

	private boolean callBoolean(int code, String actId) throws RemoteException {
		Parcel reply = call(code, actId, null, false);
		try {
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
		}
	}

	private BaseDownloadInfo callInfo(int code, String actId) throws RemoteException {
		Parcel reply = call(code, actId, null, false);
		try {
			// A 0 flag means the service had no such task, giving null.
			return reply.readInt() != 0 ? BaseDownloadInfo.CREATOR.createFromParcel(reply) : null;
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean addDownloadTask(BaseDownloadInfo info) throws RemoteException {
		Parcel reply = call(Stub.TRANSACTION_addDownloadTask, null, info, true);
		try {
			return reply.readInt() != 0;
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean pause(String actId) throws RemoteException {
		return callBoolean(Stub.TRANSACTION_pause, actId);
	}

	@Override
	public boolean cancel(String actId) throws RemoteException {
		return callBoolean(Stub.TRANSACTION_cancel, actId);
	}

	@Override
	public void clearAllDownloadTask() throws RemoteException {
		// The reply holds no value, but it is still checked for an exception and recycled.
		call(Stub.TRANSACTION_clearAllDownloadTask, null, null, false).recycle();
	}

	@Override
	public Map getDownloadTasks() throws RemoteException {
		Parcel reply = call(Stub.TRANSACTION_getDownloadTasks, null, null, false);
		try {
			// The class loader lets the map's BaseDownloadInfo values be rebuilt from the parcel.
			return reply.readHashMap(BaseDownloadInfo.class.getClassLoader());
		} finally {
			reply.recycle();
		}
	}

	@Override
	public int getTaskCount() throws RemoteException {
		Parcel reply = call(Stub.TRANSACTION_getTaskCount, null, null, false);
		try {
			return reply.readInt();
		} finally {
			reply.recycle();
		}
	}

	@Override
	public boolean isServiceAlive() throws RemoteException {
		return callBoolean(Stub.TRANSACTION_isServiceAlive, null);
	}

	@Override
	public BaseDownloadInfo getDownloadState(String actId) throws RemoteException {
		return callInfo(Stub.TRANSACTION_getDownloadState, actId);
	}

	@Override
	public boolean continueDownload(String actId) throws RemoteException {
		return callBoolean(Stub.TRANSACTION_continueDownload, actId);
	}

	@Override
	public BaseDownloadInfo getDownloadTask(String actId) throws RemoteException {
		return callInfo(Stub.TRANSACTION_getDownloadTask, actId);
	}
}
