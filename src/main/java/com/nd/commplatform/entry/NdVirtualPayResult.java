/*
 * Carries the result of a virtual-currency purchase check: whether buying is allowed, an error
 * code and description, and an order number. writeToParcel sends these four values to a Parcel,
 * and NdVirtualPayResultCreator turns them back into an object.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 虚拟货币支付结果实体对象
 */
public class NdVirtualPayResult implements Parcelable {

	boolean canBuy;				// 是否可以购买
	String errDesc;				// 错误信息描述
	/**
	 * Stays 0 unless setErrorCode assigns another value.
	 */
	int errorCode = 0;			// 错误码
	String orderSerial;			// 订单号

	@Override
	public int describeContents() {
		return 0;
	}

	public String getErrDesc() {
		return errDesc;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getOrderSerial() {
		return orderSerial;
	}

	public boolean isCanBuy() {
		return canBuy;
	}

	public void setCanBuy(boolean canBuy) {
		this.canBuy = canBuy;
	}

	public void setErrDesc(String errDesc) {
		this.errDesc = errDesc;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// canBuy is encoded as an int, 1 for true and 0 for false, ahead of errDesc, errorCode and
		// orderSerial. The reader must decode the four values in this order.
		parcel.writeInt(canBuy ? 1 : 0);
		parcel.writeString(errDesc);
		parcel.writeInt(errorCode);
		parcel.writeString(orderSerial);
	}

	/**
	 * Decoding from a Parcel goes through NdVirtualPayResultCreator.
	 */
	public static final Parcelable.Creator CREATOR = new NdVirtualPayResultCreator();

}
