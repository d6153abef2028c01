/*
 * Rebuilds an NdBaseProductInfo from a Parcel for Android's Parcelable mechanism. createFromParcel
 * delegates to readFromParcel, which reads two strings in a fixed order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdBaseProductInfoCreator implements Parcelable.Creator {

	public NdBaseProductInfo[] createArray(int size) {
		return null;
	}

	/**
	 * productId is read before payDesc. Parcel values carry no names, so if the writer used a
	 * different order the two values would swap.
	 */
	public NdBaseProductInfo readFromParcel(Parcel parcel) {
		NdBaseProductInfo productInfo = new NdBaseProductInfo();
		productInfo.productId = parcel.readString();
		productInfo.payDesc = parcel.readString();
		return productInfo;
	}
	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
