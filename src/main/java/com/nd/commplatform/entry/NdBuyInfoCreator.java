/*
 * Rebuilds an NdBuyInfo from a Parcel through its setters. createFromParcel delegates to
 * readFromParcel, which reads strings, two doubles and an int in one fixed sequence.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdBuyInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdBuyInfo[] createArray(int size) {
		return null;
	}

	/**
	 * The types must line up with the written stream: three strings, then two doubles (price, then
	 * original price), then an int count, then a final string description.
	 */
	public NdBuyInfo readFromParcel(Parcel parcel) {
		NdBuyInfo ndFeeInfo = new NdBuyInfo();
		ndFeeInfo.setSerial(parcel.readString());
		ndFeeInfo.setProductId(parcel.readString());
		ndFeeInfo.setProductName(parcel.readString());
		ndFeeInfo.setProductPrice(parcel.readDouble());
		ndFeeInfo.setProductOrginalPrice(parcel.readDouble());
		ndFeeInfo.setCount(parcel.readInt());
		ndFeeInfo.setDesription(parcel.readString());
		return ndFeeInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
