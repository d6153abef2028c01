/*
 * Binder interface with one call, download(url, callback). Stub dispatches transaction 1 to the
 * implementation, and asInterface gives a remote caller a ProxyUpdateService.
 */
package com.nd.android.smartupdate.aidl;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * The store app's update service: downloads and installs the named package.
 */
public interface IUpdateService extends IInterface {

    void download(String url, ICallback callback) throws RemoteException;

    public abstract static class Stub extends Binder implements IUpdateService {
        private static final String DESCRIPTOR = "com.nd.android.smartupdate.aidl.IUpdateService";
        static final int TRANSACTION_download = 1;

        public Stub() {
            attachInterface(this, "com.nd.android.smartupdate.aidl.IUpdateService");
        }

        /**
         * Same lookup as ICallback.Stub: null for null, the local object in the same process, and
         * otherwise a ProxyUpdateService.
         */
        public static IUpdateService asInterface(IBinder binder) {
            IUpdateService service;
            if (binder == null) {
                service = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.nd.android.smartupdate.aidl.IUpdateService");
                if (localInterface != null && localInterface instanceof IUpdateService) {
                    service = (IUpdateService) localInterface;
                } else {
                    service = new ProxyUpdateService(binder);
                }
            }
            return service;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch (code) {
                case TRANSACTION_download:
                    data.enforceInterface("com.nd.android.smartupdate.aidl.IUpdateService");
                    // The URL string comes first and the callback binder second, and the caller
                    // must write them in that order.
                    String url = data.readString();
                    // The callback binder is wrapped with ICallback.Stub.asInterface, so the
                    // service reports progress back through a ProxyCallback when the caller is in
                    // another process; a null binder gives a null callback.
                    ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
                    download(url, callback);
                    // Written after download returns, so the caller waits until the whole call has
                    // run.
                    reply.writeNoException();
                    break;

                case INTERFACE_TRANSACTION:
                    reply.writeString("com.nd.android.smartupdate.aidl.IUpdateService");
                    break;

                default:
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }
    }
}
