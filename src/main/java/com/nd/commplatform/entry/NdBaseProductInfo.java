/*
 * Parcelable pair of a product id and a pay description, with plain getters and setters.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdBaseProductInfo implements Parcelable {
	public static final Creator CREATOR = new NdBaseProductInfoCreator();

	String productId;
	String payDesc;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDesc() {
		return payDesc;
	}

	public String getProductId() {
		return productId;
	}

	public void setDesc(String desc) {
		payDesc = desc;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	/**
	 * Writes the id, then the description, so a reader must take the two strings in that order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(productId);
		dest.writeString(payDesc);
	}

}
