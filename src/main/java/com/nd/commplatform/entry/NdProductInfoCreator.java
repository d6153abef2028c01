/*
 * Rebuilds an NdProductInfo from a Parcel. createFromParcel delegates to readFromParcel, which
 * sets the id and description through setters and assigns the remaining fields directly, ending
 * with a nested NdFeeInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdProductInfoCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdProductInfo[] createArray(int size) {
		return null;
	}

	public NdProductInfo readFromParcel(Parcel parcel) {
		NdProductInfo ndProductInfo = new NdProductInfo();
		// The order is id, desc, name, cateId, orignPrice, salePrice, checkSum, unit, then fee
		// info. The two prices are the only doubles.
		ndProductInfo.setProductId(parcel.readString());
		ndProductInfo.setDesc(parcel.readString());
		ndProductInfo.productName = parcel.readString();
		ndProductInfo.cateId = parcel.readString();
		ndProductInfo.orignPrice = parcel.readDouble();
		ndProductInfo.salePrice = parcel.readDouble();
		ndProductInfo.checkSum = parcel.readString();
		ndProductInfo.unit = parcel.readString();
		// The fee info is decoded by NdFeeInfo's CREATOR, which in turn reads its own nested
		// consumer and subscribe objects.
		ndProductInfo.feeInfo = (NdFeeInfo) parcel.readParcelable(NdFeeInfo.class
				.getClassLoader());
		return ndProductInfo;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
