/*
 * Rebuilds an NdReChargingRecord from a Parcel through its setters. createFromParcel delegates to
 * readFromParcel, which reads three strings and a double.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdReChargingRecordCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdReChargingRecord[] createArray(int size) {
		return null;
	}

	/**
	 * The order is serial, time, type, then beanAmount as a double. The writing side must follow
	 * the same sequence.
	 */
	public NdReChargingRecord readFromParcel(Parcel parcel) {
		NdReChargingRecord ndFeeInfo = new NdReChargingRecord();
		ndFeeInfo.setSerial(parcel.readString());
		ndFeeInfo.setTime(parcel.readString());
		ndFeeInfo.setType(parcel.readString());
		ndFeeInfo.setBeanAmount(parcel.readDouble());
		return ndFeeInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
