/*
 * Parcelable pair of integers, an authorisation count per goods and a time length, with plain
 * accessors.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdFeeInfoSubscribe implements Parcelable {
	public static final Creator CREATOR = new NdFeeInfoSubscribeCreator();

	int authCntPerGoods;
	int timeLong;

	@Override
	public int describeContents() {
		return 0;
	}

	public int getAuthCntPerGoods() {
		return authCntPerGoods;
	}

	public int getTimeLong() {
		return timeLong;
	}

	public void setAuthCntPerGoods(int v) {
		authCntPerGoods = v;
	}

	public void setTimeLong(int v) {
		timeLong = v;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The count comes first, then the time length, so a reader must read the two ints in this
		// order.
		dest.writeInt(authCntPerGoods);
		dest.writeInt(timeLong);
	}
}
