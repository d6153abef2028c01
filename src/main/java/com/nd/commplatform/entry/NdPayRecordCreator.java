/*
 * Rebuilds an NdPayRecord from a Parcel through its setters. createFromParcel delegates to
 * readFromParcel, which reads four strings, an int and a double.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdPayRecordCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdPayRecord[] createArray(int size) {
		return null;
	}

	/**
	 * The order is serial, app name, product name, time, count (int), then pay91Bean (double). The
	 * writer must match it exactly.
	 */
	public NdPayRecord readFromParcel(Parcel parcel) {
		NdPayRecord ndFeeInfo = new NdPayRecord();
		ndFeeInfo.setSerial(parcel.readString());
		ndFeeInfo.setAppName(parcel.readString());
		ndFeeInfo.setProductName(parcel.readString());
		ndFeeInfo.setTime(parcel.readString());
		ndFeeInfo.setCount(parcel.readInt());
		ndFeeInfo.setPay91Bean(parcel.readDouble());
		return ndFeeInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
