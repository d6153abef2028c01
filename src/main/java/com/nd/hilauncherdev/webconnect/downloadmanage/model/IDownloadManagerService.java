/*
 * Declares the download-task operations a service offers across processes, with most keyed by a
 * task id string, plus a Binder stub that turns incoming transactions into calls on those
 * operations. A service subclasses Stub and implements the methods, while a client passes the
 * binder it receives to asInterface. Each transaction checks the interface token, reads its
 * arguments, calls the method, writes a no-exception marker and then the result. The proxy side
 * must write and read in exactly that order and use the same transaction codes.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IDownloadManagerService extends IInterface {
	
	public boolean addDownloadTask(BaseDownloadInfo info) throws RemoteException;
	
	public boolean pause(String actId) throws RemoteException;
	
	public boolean cancel(String actId) throws RemoteException;
	
	public void clearAllDownloadTask() throws RemoteException;
	
	public Map getDownloadTasks() throws RemoteException;
	
	public int getTaskCount() throws RemoteException;
	
	public boolean isServiceAlive() throws RemoteException;
	
	public BaseDownloadInfo getDownloadState(String actId) throws RemoteException;
	
	public boolean continueDownload(String actId) throws RemoteException;
	
	public BaseDownloadInfo getDownloadTask(String actId) throws RemoteException;
	
	public static abstract class Stub extends Binder implements IDownloadManagerService{

		private static final String DESCRIPTOR = "com.nd.hilauncherdev.webconnect.downloadmanage.model.IDownloadManagerService";
		
		public Stub() {
			// Registering this object under DESCRIPTOR lets queryLocalInterface in the same
			// process return it directly, so no parcel marshalling happens there.
			this.attachInterface(this, DESCRIPTOR);
		}
		
		public static IDownloadManagerService asInterface(IBinder obj) {
			// A null binder yields null rather than a proxy.
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface(DESCRIPTOR);
			// The binder lives in this process, so calls go straight to the implementation.
			if (((iin != null) && (iin instanceof IDownloadManagerService))) {
				return (IDownloadManagerService) iin;
			}

			// The binder belongs to another process, so the proxy marshals each call into a
			// transaction.
			return new DownloadManagerServiceProxy(obj);
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Answers the standard descriptor query so a caller can confirm which interface this
			// binder implements.
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_addDownloadTask:{
				// Rejects a parcel whose interface token is not DESCRIPTOR before any argument is
				// read.
				data.enforceInterface(DESCRIPTOR);
				BaseDownloadInfo actBean = null;
				// A leading int marks whether an object follows: 0 means the caller sent null, so
				// addDownloadTask receives null.
				if ((0 != data.readInt())) {
					actBean = BaseDownloadInfo.CREATOR
							.createFromParcel(data);
				}
				boolean result = this.addDownloadTask(actBean);
				reply.writeNoException();
				// Booleans travel as ints, 1 for true and 0 for false, and the reading side must
				// convert them back the same way.
				reply.writeInt((result ? 1 : 0));
				return true;
			}
			case TRANSACTION_pause:{
				data.enforceInterface(DESCRIPTOR);
				String actId = data.readString();
				boolean result = this.pause(actId);
				reply.writeNoException();
				reply.writeInt((result ? 1 : 0));
				return true;
			}
			case TRANSACTION_cancel:{
				data.enforceInterface(DESCRIPTOR);
				String actId = data.readString();
				boolean result = this.cancel(actId);
				reply.writeNoException();
				reply.writeInt((result ? 1 : 0));
				return true;
			}
			case TRANSACTION_clearAllDownloadTask:{
				data.enforceInterface(DESCRIPTOR);
				this.clearAllDownloadTask();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getDownloadTasks:{
				data.enforceInterface(DESCRIPTOR);
				Map actList = this.getDownloadTasks();
				reply.writeNoException();
				// writeMap writes entries with Parcel's generic value encoding, so every key and
				// value in the map must be a type Parcel can write.
				reply.writeMap(actList);
				return true;
			}
			case TRANSACTION_getTaskCount:{
				data.enforceInterface(DESCRIPTOR);
				int count = this.getTaskCount();
				reply.writeNoException();
				reply.writeInt(count);
				return true;
			}
			case TRANSACTION_isServiceAlive:{
				data.enforceInterface(DESCRIPTOR);
				boolean isAlive = this.isServiceAlive();
				reply.writeNoException();
				reply.writeInt((isAlive ? 1 : 0));
				return true;
			}
			case TRANSACTION_getDownloadState:{
				data.enforceInterface(DESCRIPTOR);
				String actId = data.readString();
				BaseDownloadInfo bean = this.getDownloadState(actId);
				reply.writeNoException();
				// Uses the same presence flag as the input side: 1 followed by the object, or a
				// lone 0 when no task matches.
				if ((bean != null)) {
					reply.writeInt(1);
					// PARCELABLE_WRITE_RETURN_VALUE marks the object as being written as a call
					// result.
					bean.writeToParcel(reply,
							android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				} 
				return true;
			}
			case TRANSACTION_continueDownload:{
				data.enforceInterface(DESCRIPTOR);
				String actId = data.readString();
				boolean result = this.continueDownload(actId);
				reply.writeNoException();
				reply.writeInt((result ? 1 : 0));
				return true;
			}
			case TRANSACTION_getDownloadTask:{
				data.enforceInterface(DESCRIPTOR);
				String actId = data.readString();
				BaseDownloadInfo bean = this.getDownloadTask(actId);
				reply.writeNoException();
				if ((bean != null)) {
					reply.writeInt(1);
					bean.writeToParcel(reply,
							android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				} 
				return true;
			}
			}
			// Codes not handled above fall through to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
		
		/**
		 * Codes are numbered upward from FIRST_CALL_TRANSACTION in declaration order, for example
		 * getDownloadTask is FIRST_CALL_TRANSACTION + 9. The proxy must send identical values,
		 * otherwise a call reaches the wrong case or falls through to the default.
		 */
		static final int TRANSACTION_addDownloadTask = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_cancel = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_clearAllDownloadTask = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_getDownloadTasks = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_getTaskCount = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_isServiceAlive = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_getDownloadState =( IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_continueDownload =( IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_getDownloadTask =( IBinder.FIRST_CALL_TRANSACTION + 9);
		
	}
}
