/*
 * Rebuilds an NdVirtualCurrency from a Parcel. createFromParcel delegates to readFromParcel, which
 * reads the fields in the order NdVirtualCurrency.writeToParcel writes them.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdVirtualCurrencyCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdVirtualCurrency[] createArray(int size) {
		return null;
	}

	public NdVirtualCurrency readFromParcel(Parcel parcel) {
		NdVirtualCurrency ndVirtualCurrency = new NdVirtualCurrency();
		ndVirtualCurrency.name = parcel.readString();
		ndVirtualCurrency.ratio = parcel.readInt();
		ndVirtualCurrency.unit = parcel.readString();
		// The enum comes back through readSerializable and is cast, matching writeSerializable in
		// NdVirtualCurrency.
		ndVirtualCurrency.currencyType = (NdVirtualCurrency.NdVirtualCurrencyType) parcel
				.readSerializable();
		return ndVirtualCurrency;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
