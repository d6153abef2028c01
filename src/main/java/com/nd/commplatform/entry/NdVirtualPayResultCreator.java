/*
 * Parcel reader that sets NdVirtualPayResult's fields directly, through package access.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an NdVirtualPayResult in the order its writeToParcel writes it: canBuy (int 1/0),
 * errDesc, errorCode, orderSerial.
 */
class NdVirtualPayResultCreator implements Parcelable.Creator {
	@Override
	public Object createFromParcel(Parcel parcel) {
		NdVirtualPayResult result = new NdVirtualPayResult();
		// Any int other than 1 reads as false.
		result.canBuy = parcel.readInt() == 1;
		result.errDesc = parcel.readString();
		result.errorCode = parcel.readInt();
		result.orderSerial = parcel.readString();
		return result;
	}

	@Override
	public Object[] newArray(int size) {
		// Returns a typed NdVirtualPayResult array, so callers can cast it to that type.
		return new NdVirtualPayResult[size];
	}
}
