/*
 * Holds the outcome of one payment (goods id, name and count, order serial, description and a
 * success flag) as a bean whose fields are public and also reachable through getters and setters.
 * It implements Parcelable so the result can be passed between Android components.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdPayResultInfo implements Parcelable{
	public String goodsId;
	public String goodsName;
	public double goodsCount;
	public String orderSerial;
	public String payDescription;
	public boolean isSuccess;
	
	public double getGoodsCount() {
		return goodsCount;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getOrderSerial() {
		return orderSerial;
	}
	public String getPayDescription() {
		return payDescription;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setGoodsCount(double goodsCount) {
		this.goodsCount = goodsCount;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}
	public void setPayDescription(String payDescription) {
		this.payDescription = payDescription;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * Writes the fields in a fixed order: the success flag as int 1 or 0, then order serial, goods
	 * id, goods name, the count as a double, and the description. Whatever reads the parcel back
	 * must read the same fields, with the same types, in exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isSuccess ? 1 : 0);
		dest.writeString(orderSerial);
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeDouble(goodsCount);
		dest.writeString(payDescription);
	}
	public static final Parcelable.Creator CREATOR = new NdPayResultInfoCreator();
}
