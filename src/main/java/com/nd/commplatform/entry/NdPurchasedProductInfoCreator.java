/*
 * Rebuilds an NdPurchasedProductInfo from a Parcel. createFromParcel delegates to readFromParcel,
 * which reads two strings, a fee type and a nested NdProductAuthInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdPurchasedProductInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdPurchasedProductInfo[] createArray(int size) {
		return null;
	}

	public NdPurchasedProductInfo readFromParcel(Parcel parcel) {
		NdPurchasedProductInfo myUserInfo = new NdPurchasedProductInfo();
		myUserInfo.productId = parcel.readString();
		myUserInfo.productName = parcel.readString();
		myUserInfo.feeType = parcel.readInt();
		// The auth info comes last and is decoded by NdProductAuthInfo's own CREATOR, resolved
		// through its class loader.
		myUserInfo.productAuthInfo = (NdProductAuthInfo) parcel.readParcelable(NdProductAuthInfo.class.getClassLoader());
		return myUserInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
