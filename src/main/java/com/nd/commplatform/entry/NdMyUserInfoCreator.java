/*
 * Rebuilds an NdMyUserInfo from a Parcel. createFromParcel delegates to readFromParcel, whose only
 * content is a nested NdMyBaseInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdMyUserInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdMyUserInfo[] createArray(int size) {
		return null;
	}

	public NdMyUserInfo readFromParcel(Parcel parcel) {
		NdMyUserInfo myUserInfo = new NdMyUserInfo();
		// The nested object is decoded by NdMyBaseInfo's own CREATOR, resolved through its class
		// loader.
		myUserInfo.ndMyBaseInfo = (NdMyBaseInfo) parcel
				.readParcelable(NdMyBaseInfo.class.getClassLoader());
		return myUserInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
