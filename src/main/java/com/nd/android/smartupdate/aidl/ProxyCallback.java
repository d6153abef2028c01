/*
 * Client side of ICallback for a binder in another process: every method becomes one transaction
 * on that binder.
 */
package com.nd.android.smartupdate.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ProxyCallback implements ICallback {
    private IBinder remote;

    ProxyCallback(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Writes the token and then the longs in order, so onDownloadProgress(512, 2048) sends code 4
     * with the token, 512 and 2048. Flag 0 makes the call wait for the reply, and readException
     * rethrows an exception that the remote side reported.
     */
    private void call(int code, long... args) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.nd.android.smartupdate.aidl.ICallback");
            for (long arg : args) {
                data.writeLong(arg);
            }
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onDownloadStart(long totalLength) throws RemoteException {
        call(ICallback.Stub.TRANSACTION_onDownloadStart, totalLength);
    }

    @Override
    public void onDownloadSuccess() throws RemoteException {
        call(ICallback.Stub.TRANSACTION_onDownloadSuccess);
    }

    @Override
    public void onFail() throws RemoteException {
        call(ICallback.Stub.TRANSACTION_onFail);
    }

    @Override
    public void onDownloadProgress(long downloadedLength, long totalLength) throws RemoteException {
        call(ICallback.Stub.TRANSACTION_onDownloadProgress, downloadedLength, totalLength);
    }

    @Override
    public void onInstallStart() throws RemoteException {
        call(ICallback.Stub.TRANSACTION_onInstallStart);
    }
}
