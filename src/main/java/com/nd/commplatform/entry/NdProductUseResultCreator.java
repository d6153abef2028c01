/*
 * Rebuilds an NdProductUseResult from a Parcel. createFromParcel delegates to readFromParcel,
 * which reads a flag, an error string, a fee type and a nested NdProductAuthInfo.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdProductUseResultCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdProductUseResult[] createArray(int size) {
		return null;
	}

	public NdProductUseResult readFromParcel(Parcel parcel) {
		NdProductUseResult ndProductUseResult = new NdProductUseResult();
		// canUse is true for any non-zero int, so 1 gives true and 0 gives false.
		ndProductUseResult.canUse = parcel.readInt() != 0;
		ndProductUseResult.errDesc = parcel.readString();
		ndProductUseResult.feeType = parcel.readInt();
		// The nested auth info is rebuilt by NdProductAuthInfo's CREATOR, resolved through its
		// class loader.
		ndProductUseResult.productAuthInfo = (NdProductAuthInfo) parcel
				.readParcelable(NdProductAuthInfo.class.getClassLoader());
		return ndProductUseResult;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
