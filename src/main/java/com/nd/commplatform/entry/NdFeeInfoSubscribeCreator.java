/*
 * Rebuilds an NdFeeInfoSubscribe from a Parcel. createFromParcel delegates to readFromParcel,
 * which reads two ints.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdFeeInfoSubscribeCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdFeeInfoSubscribe[] createArray(int size) {
		return null;
	}

	public NdFeeInfoSubscribe readFromParcel(Parcel parcel) {
		NdFeeInfoSubscribe ndFeeInfoSubscribe = new NdFeeInfoSubscribe();
		// authCntPerGoods comes first, then timeLong, which is read as an int rather than a long.
		ndFeeInfoSubscribe.authCntPerGoods = parcel.readInt();
		ndFeeInfoSubscribe.timeLong = parcel.readInt();
		return ndFeeInfoSubscribe;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
