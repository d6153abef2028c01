/*
 * Rebuilds an NdFeeInfo, including two nested Parcelable parts, from a Parcel. createFromParcel
 * delegates to readFromParcel, which reads an enum, a flag, the consumer and subscribe objects,
 * and a fee type, in that order.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdFeeInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdFeeInfo[] createArray(int size) {
		return null;
	}

	public NdFeeInfo readFromParcel(Parcel parcel) {
		NdFeeInfo ndFeeInfo = new NdFeeInfo();
		// The currency type travels as a Serializable enum and is cast back to
		// NdVirtualCurrencyType.
		ndFeeInfo.virtualCurrencyType = (NdVirtualCurrency.NdVirtualCurrencyType) parcel
				.readSerializable();
		// Any non-zero int means limited: 1 gives true and 0 gives false.
		ndFeeInfo.limited = parcel.readInt() != 0;
		// Each nested object is rebuilt by its own CREATOR, and its class loader is used to
		// resolve the type.
		ndFeeInfo.feeInfoConsumer = (NdFeeInfoConsumer) parcel
				.readParcelable(NdFeeInfoConsumer.class.getClassLoader());
		ndFeeInfo.feeInfoSubscribe = (NdFeeInfoSubscribe) parcel
				.readParcelable(NdFeeInfoSubscribe.class.getClassLoader());
		ndFeeInfo.feeType = parcel.readInt();
		return ndFeeInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
