/*
 * Describes a sellable product on top of the base product type. It adds a name, category id,
 * original and sale prices, checksum, unit and a nested fee-info object. It flattens all of them,
 * together with the inherited product id and description, into a Parcel.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品信息 
 */
public class NdProductInfo extends NdBaseProductInfo {
	
	/**
	 * Package-private, like the fields below, so classes in this package can set it directly
	 * without the setter.
	 */
	NdFeeInfo feeInfo;
	
	/**
	 * @return 收费信息
	 */
	public NdFeeInfo getFeeInfo() {
		return feeInfo;
	}
	
	/**
	 * @param feeInfo 收费信息
	 */
	public void setFeeInfo(NdFeeInfo feeInfo) {
		this.feeInfo = feeInfo;
	}

	String productName;
	String cateId;
	double orignPrice;
	double salePrice;
	String checkSum;
	String unit;
	
	
	
	public String getCateId() {
		return cateId;
	}


	public String getCheckSum() {
		return checkSum;
	}


	public double getOrignPrice() {
		return orignPrice;
	}


	public String getProductName() {
		return productName;
	}


	public double getSalePrice() {
		return salePrice;
	}

	public String getUnit()
	{
		return unit;
	}



	public void setCateId(String cateId) {
		this.cateId = cateId;
	}


	public void setCheckSum(String checkSum) {
		this.checkSum = checkSum;
	}


	public void setOrignPrice(double orignPrice) {
		this.orignPrice = orignPrice;
	}


	public void setProductName(String productName) {
		this.productName = productName;
	}


	public void setSalePrice(double salePrice) {
		this.salePrice = salePrice;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}


	@Override
	public int describeContents() {
		return 0;
	}


	/**
	 * Writes the inherited product id and description first, then this class's own fields, and the
	 * fee info last. writeParcelable stores the fee info together with its class name so the
	 * reading side can recreate it, and the reader must keep this exact order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getProductId());
		dest.writeString(getDesc());
		dest.writeString(productName);
		dest.writeString(cateId);
		dest.writeDouble(orignPrice);
		dest.writeDouble(salePrice);
		dest.writeString(checkSum);
		dest.writeString(unit);
		dest.writeParcelable(feeInfo, 0);
	}
	
	public static final Parcelable.Creator CREATOR = new NdProductInfoCreator();

}
