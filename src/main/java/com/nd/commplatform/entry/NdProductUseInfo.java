/*
 * A plain, non-parcelable holder for whether a product can be used, an error description, a
 * fee-type bit mask and the product's authorization details.
 */
package com.nd.commplatform.entry;

/**
 * 商品使用信息 
 */
public class NdProductUseInfo {

	private boolean canUse;

	private String errDesc;
	private int feeType = 0;
	private NdProductAuthInfo productAuthInfo;

	public String getErrDesc() {
		return errDesc;
	}

	public int getFeeType() {
		return feeType;
	}

	public NdProductAuthInfo getProductAuthInfo() {
		return productAuthInfo;
	}

	public boolean isCanUse() {
		return canUse;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	// keeps only the fee type bits 1, 2 and 4
	public void setFeeType(int feeType) {
		// Each of the three bits is copied separately. For example, 13 (binary 1101) becomes 5, 8
		// becomes 0 and -1 becomes 7, so the stored value always lies in 0..7.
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

}
