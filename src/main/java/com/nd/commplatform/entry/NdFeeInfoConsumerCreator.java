/*
 * Rebuilds an NdFeeInfoConsumer from a Parcel. createFromParcel delegates to readFromParcel, which
 * reads a per-user limit, a length-prefixed string array and a stock count.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdFeeInfoConsumerCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdFeeInfoConsumer[] createArray(int size) {
		return null;
	}

	public NdFeeInfoConsumer readFromParcel(Parcel parcel) {
		NdFeeInfoConsumer ndFeeInfoConsumer = new NdFeeInfoConsumer();
		ndFeeInfoConsumer.buyLimitPerUser = parcel.readInt();
		// The element count comes before the array, so the array is sized from it before
		// readStringArray fills it. A negative count throws NegativeArraySizeException.
		int size = parcel.readInt();
		ndFeeInfoConsumer.limitTimePeriod = new String[size];
		parcel.readStringArray(ndFeeInfoConsumer.limitTimePeriod);
		ndFeeInfoConsumer.stockCount = parcel.readInt();
		return ndFeeInfoConsumer;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
