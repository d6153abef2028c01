/*
 * Parcelable wrapper around one NdUserInfo, written as a single nested parcelable.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdMyUserInfoDetail implements Parcelable {
	public static final Creator CREATOR = new NdMyUserInfoDetailCreator();

	NdUserInfo userInfo;

	@Override
	public int describeContents() {
		return 0;
	}

	public NdUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(NdUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * writeParcelable records the nested class and also accepts null, so a reader needs
	 * readParcelable here.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(userInfo, 0);
	}
}
