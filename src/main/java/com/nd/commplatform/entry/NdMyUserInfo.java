/*
 * Parcelable wrapper around one NdMyBaseInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdMyUserInfo implements Parcelable {
	public static final Creator CREATOR = new NdMyUserInfoCreator();

	NdMyBaseInfo ndMyBaseInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	public NdMyBaseInfo getNdMyBaseInfo() {
		return ndMyBaseInfo;
	}

	public void setNdMyBaseInfo(NdMyBaseInfo ndMyBaseInfo) {
		this.ndMyBaseInfo = ndMyBaseInfo;
	}

	/**
	 * The nested info goes through writeParcelable, which records its class, so a reader must use
	 * readParcelable at this position.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(ndMyBaseInfo, 0);

	}
}
