/*
 * Rebuilds an NdPayResultInfo from a Parcel. createFromParcel delegates to readFromParcel, which
 * reads a success flag, three strings, a double and a final string.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdPayResultInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdPayResultInfo[] createArray(int size) {
		return null;
	}

	public NdPayResultInfo readFromParcel(Parcel parcel) {
		NdPayResultInfo info = new NdPayResultInfo();
		// isSuccess is true for any non-zero int.
		info.isSuccess = parcel.readInt() != 0;
		info.orderSerial = parcel.readString();
		info.goodsId = parcel.readString();
		info.goodsName = parcel.readString();
		// goodsCount is read as a double, so the writer must have used writeDouble here.
		info.goodsCount = parcel.readDouble();
		info.payDescription = parcel.readString();
		return info;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
