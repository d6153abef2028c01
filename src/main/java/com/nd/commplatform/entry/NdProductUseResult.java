/*
 * The parcelable form of a product-use check. It holds a can-use flag exposed through isSuccess
 * and setSuccess, an error description, a masked fee type and nested authorization details.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdProductUseResult implements Parcelable {

	boolean canUse;

	String errDesc;
	int feeType = 0;
	NdProductAuthInfo productAuthInfo;

	public String getErrDesc() {
		return errDesc;
	}

	/** @return 计费类型 */
	public int getFeeType() {
		return feeType;
	}

	public NdProductAuthInfo getProductAuthInfo() {
		return productAuthInfo;
	}

	/**
	 * Returns the can-use flag; there is no separate success field.
	 */
	public boolean isSuccess() {
		return canUse;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	// keeps only the fee type bits 1, 2 and 4
	public void setFeeType(int feeType) {
		// For example, 10 (binary 1010) keeps only bit 2 and is stored as 2, while 7 stays 7.
		int tmpFeeType = 0x0;
		if ((feeType & 1) != 0) {
			tmpFeeType |= 1;
		}
		if ((feeType & 2) != 0) {
			tmpFeeType |= 2;
		}
		if ((feeType & 4) != 0) {
			tmpFeeType |= 4;
		}
		feeType = tmpFeeType;
		this.feeType = feeType;
	}

	public void setProductAuthInfo(NdProductAuthInfo productAuthInfo) {
		this.productAuthInfo = productAuthInfo;
	}

	public void setSuccess(boolean isSuccess) {
		this.canUse = isSuccess;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The parcel order is the flag as int 1 or 0, the error description, the fee type, then the
	 * nested authorization info written with its class name.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(canUse ? 1 : 0);
		dest.writeString(errDesc);
		dest.writeInt(feeType);
		dest.writeParcelable(productAuthInfo, 0);
	}

	public static final Parcelable.Creator CREATOR = new NdProductUseResultCreator();

}
