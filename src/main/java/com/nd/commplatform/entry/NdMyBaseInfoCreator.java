/*
 * Rebuilds an NdMyBaseInfo from a Parcel. createFromParcel delegates to readFromParcel, which
 * assigns three string fields directly.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdMyBaseInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdMyBaseInfo[] createArray(int size) {
		return null;
	}

	/**
	 * Reads uin, then nickName, then checkSum, and the writer must use the same sequence.
	 */
	public NdMyBaseInfo readFromParcel(Parcel parcel) {
		NdMyBaseInfo myBaseInfo = new NdMyBaseInfo();
		myBaseInfo.uin = parcel.readString();
		myBaseInfo.nickName = parcel.readString();
		myBaseInfo.checkSum = parcel.readString();
		return myBaseInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
