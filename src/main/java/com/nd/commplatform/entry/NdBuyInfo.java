/*
 * Parcelable description of one purchase: serial, product id and name, current and original price,
 * count and description. Values go in through setters and are written to the parcel through the
 * getters.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdBuyInfo implements Parcelable {

	public static final Creator CREATOR = new NdBuyInfoCreator();

	private String serial;
	private String productId;
	private String productName;
	private double productPrice;
	private double productOrginalPrice;
	private int count;
	/**
	 * Set through setDesription and read back through getDescription.
	 */
	private String desription;

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCount() {
		return count;
	}

	public String getDescription() {
		return desription;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public double getProductOrginalPrice() {
		return productOrginalPrice;
	}

	public double getProductPrice() {
		return productPrice;
	}

	public String getSerial() {
		return serial;
	}

	public boolean isValid() {
		return true;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDesription(String desription) {
		this.desription = desription;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductOrginalPrice(double productOrginalPrice) {
		this.productOrginalPrice = productOrginalPrice;
	}

	public void setProductPrice(double productPrice) {
		this.productPrice = productPrice;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * The order is serial, product id, name, price, original price, count, description. That is
	 * three strings, two doubles, an int and a final string, which a reader must consume in the
	 * same sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getSerial());
		dest.writeString(getProductId());
		dest.writeString(getProductName());
		dest.writeDouble(getProductPrice());
		dest.writeDouble(getProductOrginalPrice());
		dest.writeInt(getCount());
		dest.writeString(getDescription());
	}

}
