/*
 * Client-side binder proxy for IUpdateService that marshals download calls to the remote object.
 */
package com.nd.android.smartupdate.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class ProxyUpdateService implements IUpdateService {
    private IBinder remote;

    ProxyUpdateService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void download(String url, ICallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token, URL and callback binder must be written in the order the receiving stub
            // reads them; a null callback is sent as a null binder.
            data.writeInterfaceToken("com.nd.android.smartupdate.aidl.IUpdateService");
            data.writeString(url);
            IBinder callbackBinder = null;
            if (callback != null) callbackBinder = callback.asBinder();
            data.writeStrongBinder(callbackBinder);
            // Flags 0 makes this a blocking two-way call. readException rethrows any exception the
            // remote side reported, and both parcels are recycled in finally either way.
            this.remote.transact(IUpdateService.Stub.TRANSACTION_download, data, reply, 0);
            reply.readException();
            return;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
