/*
 * Rebuilds an NdProductAuthInfo from a Parcel. createFromParcel delegates to readFromParcel, which
 * reads a remaining count, two time strings and a device flag.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdProductAuthInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdProductAuthInfo[] createArray(int size) {
		return null;
	}

	public NdProductAuthInfo readFromParcel(Parcel parcel) {
		NdProductAuthInfo ndProductAuthInfo = new NdProductAuthInfo();
		ndProductAuthInfo.remainCnt = parcel.readInt();
		ndProductAuthInfo.startTime = parcel.readString();
		ndProductAuthInfo.endTime = parcel.readString();
		// mUsableOnCurrentDevice is true for any non-zero int, so 1 gives true and 0 gives false.
		ndProductAuthInfo.mUsableOnCurrentDevice = parcel.readInt() != 0;
		return ndProductAuthInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
