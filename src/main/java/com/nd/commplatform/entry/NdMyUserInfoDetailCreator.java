/*
 * Rebuilds an NdMyUserInfoDetail from a Parcel. createFromParcel delegates to readFromParcel,
 * whose only content is a nested NdUserInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdMyUserInfoDetailCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdMyUserInfoDetail[] createArray(int size) {
		return null;
	}

	public NdMyUserInfoDetail readFromParcel(Parcel parcel) {
		NdMyUserInfoDetail myUserInfo = new NdMyUserInfoDetail();
		// The nested NdUserInfo is decoded by NdUserInfo.CREATOR, which is NdUserInfoCreator.
		myUserInfo.userInfo = (NdUserInfo) parcel
				.readParcelable(NdUserInfo.class.getClassLoader());
		return myUserInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
