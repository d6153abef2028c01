/*
 * Binder interface for progress calls across processes. Stub receives the calls in the
 * implementing process and dispatches the onTransact codes to the abstract methods. ProxyCallback,
 * which asInterface returns for a remote binder, writes each call into a Parcel under the matching
 * code. Both sides use the same interface token, which is checked on arrival.
 */
package com.nd.android.smartupdate.aidl;

import android.os.IInterface;
import android.os.RemoteException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

/**
 * Progress callback that the update service calls during a download and install.
 */
public interface ICallback extends IInterface {

    void onDownloadStart(long totalLength) throws RemoteException;

    void onDownloadSuccess() throws RemoteException;

    void onFail() throws RemoteException;

    void onDownloadProgress(long downloadedLength, long totalLength) throws RemoteException;

    void onInstallStart() throws RemoteException;

    public abstract static class Stub extends Binder implements ICallback {
        private static final String DESCRIPTOR = "com.nd.android.smartupdate.aidl.ICallback";
        /**
         * Codes 1 to 5 are shared with ProxyCallback; changing one on only one side sends calls to
         * the wrong method.
         */
        static final int TRANSACTION_onDownloadProgress = 4;
        static final int TRANSACTION_onDownloadStart = 1;
        static final int TRANSACTION_onDownloadSuccess = 2;
        static final int TRANSACTION_onFail = 3;
        static final int TRANSACTION_onInstallStart = 5;

        public Stub() {
            // Registers this object under the token so queryLocalInterface finds it when the
            // binder is used in its own process.
            attachInterface(this, "com.nd.android.smartupdate.aidl.ICallback");
        }

        /**
         * A null binder gives null, a binder from this process gives the object itself so calls
         * are direct, and any other binder is wrapped in a ProxyCallback.
         */
        public static ICallback asInterface(IBinder binder) {
            ICallback callback;
            if (binder == null) {
                callback = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.nd.android.smartupdate.aidl.ICallback");
                if (localInterface != null && localInterface instanceof ICallback) {
                    callback = (ICallback) localInterface;
                } else {
                    callback = new ProxyCallback(binder);
                }
            }
            return callback;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            switch (code) {
                case TRANSACTION_onDownloadStart:
                    data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
                    // enforceInterface throws SecurityException when the caller's token differs;
                    // arguments are read in the order the proxy wrote them.
                    onDownloadStart(data.readLong());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onDownloadSuccess:
                    data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
                    onDownloadSuccess();
                    reply.writeNoException();
                    break;

                case TRANSACTION_onFail:
                    data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
                    onFail();
                    reply.writeNoException();
                    break;

                case TRANSACTION_onDownloadProgress:
                    data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
                    // Java evaluates arguments left to right, so the first long is the downloaded
                    // amount and the second the total: 512 then 2048 become
                    // onDownloadProgress(512, 2048).
                    onDownloadProgress(data.readLong(), data.readLong());
                    reply.writeNoException();
                    break;

                case TRANSACTION_onInstallStart:
                    data.enforceInterface("com.nd.android.smartupdate.aidl.ICallback");
                    onInstallStart();
                    reply.writeNoException();
                    break;

                // Answers the framework's descriptor query with the token, without writing a
                // no-exception header.
                case INTERFACE_TRANSACTION:
                    reply.writeString("com.nd.android.smartupdate.aidl.ICallback");
                    break;

                default:
                    // Unknown codes go to Binder's default handling, which returns false for them.
                    handled = super.onTransact(code, data, reply, flags);
                    break;
            }
            return handled;
        }
    }
}
