/*
 * Reports whether the user owns a product and may use it. It also carries the fee type, an error
 * code with a description, and nested authorization details. setErrorCode keeps the code within
 * the four declared constants, and the whole object can be written to a Parcel.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdProductOwnershipInfo implements Parcelable {
	
	public static final int Error_None = 0;
	public static final int Error_Product_Not_Exist = 1;
	public static final int Error_Product_Not_Own_Or_Expired = 2;
	public static final int Error_Other = 3;
	
	String mProductId;
	/**
	 * A new instance reports no ownership, fee type 0, Error_None and an empty description, and
	 * has no authorization info until one is set.
	 */
	boolean mCanUse = false;
	int mFeeType = 0;	// 计费类型
	
	int mErrorCode = Error_None;
	String mErrorDesc = "";
	NdProductAuthInfo mAuthInfo;
	
	public NdProductAuthInfo getAuthInfo() {
		return mAuthInfo;
	}
	
	public int getErrorCode() {
		return mErrorCode;
	}
	
	public String getErrorDesc() {
		return mErrorDesc;
	}
	
	public int getFeeType() {
		return mFeeType;
	}

	public String getProductId() {
		return mProductId;
	}
	
	public boolean hasOwnership() {
		return mCanUse;
	}

	public void setAuthInfo(NdProductAuthInfo authInfo) {
		mAuthInfo = authInfo;
	}
	
	public void setErrorCode(int errorCode) {
		// Any code outside 0..3 is stored as Error_Other. For example, setErrorCode(7) or
		// setErrorCode(-1) makes getErrorCode() return 3, while 2 is kept as is.
		switch (errorCode) {
		case Error_None :
		case Error_Product_Not_Exist :
		case Error_Product_Not_Own_Or_Expired :
		case Error_Other :
			break;
		default :
			errorCode = Error_Other;
		}
		
		mErrorCode = errorCode;
	}
	
	public void setErrorDesc(String errorDesc) {
		mErrorDesc = errorDesc;
	}
	
	public void setFeeType(int feeType) {
		mFeeType = feeType;
	}

	public void setOwnership(boolean hasOwnership) {
		mCanUse = hasOwnership;
	}

	public void setProductId(String productId) {
		mProductId = productId;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * The parcel order is product id, ownership as int 1 or 0, fee type, error code, error
	 * description, then the nested authorization info.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mProductId);
		dest.writeInt(mCanUse ? 1 : 0);
		dest.writeInt(mFeeType);
		dest.writeInt(mErrorCode);
		dest.writeString(mErrorDesc);
		dest.writeParcelable(mAuthInfo, 0);
	}

	public static final Parcelable.Creator CREATOR = new NdProductOwnershipInfoCreator();

}
