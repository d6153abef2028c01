/*
 * Rebuilds an NdProductOwnershipInfo from a Parcel. createFromParcel delegates to readFromParcel,
 * which reads an id, a usability flag, fee type, error code and description, then a nested
 * NdProductAuthInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdProductOwnershipInfoCreator implements
		Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdProductOwnershipInfo[] createArray(int size) {
		return null;
	}

	public NdProductOwnershipInfo readFromParcel(Parcel parcel) {
		NdProductOwnershipInfo myUserInfo= new NdProductOwnershipInfo();
		myUserInfo.mProductId = parcel.readString();
		// mCanUse is true for any non-zero int.
		myUserInfo.mCanUse = parcel.readInt() != 0;
		myUserInfo.mFeeType = parcel.readInt();
		myUserInfo.mErrorCode = parcel.readInt();
		myUserInfo.mErrorDesc = parcel.readString();
		// The auth info is decoded by NdProductAuthInfo's CREATOR and must be the last value in
		// the stream.
		myUserInfo.mAuthInfo = (NdProductAuthInfo)parcel.readParcelable(NdProductAuthInfo.class.getClassLoader());
		return myUserInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
