/*
 * Rebuilds an NdCateInfo from a Parcel. createFromParcel delegates to readFromParcel, which reads
 * the id and name strings.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdCateInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdCateInfo[] createArray(int size) {
		return null;
	}

	/**
	 * cateId is read before cateName, so they must have been written in that order.
	 */
	public NdCateInfo readFromParcel(Parcel parcel) {
		NdCateInfo cateInfo = new NdCateInfo();
		cateInfo.cateId = parcel.readString();
		cateInfo.cateName = parcel.readString();
		return cateInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
