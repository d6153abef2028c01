/*
 * Rebuilds an NdBaseUserInfo from a Parcel. createFromParcel delegates to readFromParcel, which
 * fills three string fields directly without calling setters.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdBaseUserInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdBaseUserInfo[] createArray(int size) {
		return null;
	}

	/**
	 * Reads uin, then nickName, then checkSum, and the writing side must emit them in this same
	 * order.
	 */
	public NdBaseUserInfo readFromParcel(Parcel parcel) {
		NdBaseUserInfo userInfo = new NdBaseUserInfo();
		userInfo.uin = parcel.readString();
		userInfo.nickName = parcel.readString();
		userInfo.checkSum = parcel.readString();
		return userInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
