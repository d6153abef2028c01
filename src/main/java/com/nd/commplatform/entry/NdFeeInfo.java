/*
 * Parcelable fee description: a virtual currency type (BEAN91 by default), a device-limited flag,
 * optional consumable and subscription details, and a fee-type bit set. setFeeType keeps only the
 * three known bits, so values stored through it are a combination of the FEE_TYPE_ flags or
 * FEE_TYPE_NONE.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.entry.NdVirtualCurrency.NdVirtualCurrencyType;

public class NdFeeInfo implements Parcelable {
	public static final Creator CREATOR = new NdFeeInfoCreator();
	NdVirtualCurrencyType virtualCurrencyType = NdVirtualCurrencyType.BEAN91;
	boolean limited = false;
	NdFeeInfoConsumer feeInfoConsumer;
	NdFeeInfoSubscribe feeInfoSubscribe;
	int feeType = FEE_TYPE_NONE;
	
	/**
	 * 非消费计费
	 */
	public static final int FEE_TYPE_NON_CONSUMABLE = 0x00000001;
	
	/**
	 * 计时计费
	 */
	public static final int FEE_TYPE_SUBSCRIBE = 0x00000002;
	
	/**
	 * 消费计费
	 */
	public static final int FEE_TYPE_CONSUMABLE = 0x00000004;
	
	/**
	 * 无效的计费
	 */
	public static final int FEE_TYPE_NONE = 0x00000000;


	public NdFeeInfo() {
		super();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public NdVirtualCurrencyType getCurrencyType() {
		return virtualCurrencyType;
	}

	public NdFeeInfoConsumer getFeeInfoConsumer() {
		return feeInfoConsumer;
	}

	public NdFeeInfoSubscribe getFeeInfoSubscribe() {
		return feeInfoSubscribe;
	}

	/**
	 * 计费类型
	 */
	public int getFeeType() {
		return feeType;
	}

	public boolean isUsableOnlyOnPurchasedDevice() {
		return limited;
	}

	public void setFeeInfoConsumer(NdFeeInfoConsumer feeInfoConsumer) {
		this.feeInfoConsumer = feeInfoConsumer;
	}

	public void setFeeInfoSubscribe(NdFeeInfoSubscribe feeInfoSubscribe) {
		this.feeInfoSubscribe = feeInfoSubscribe;
	}

	/**
	 * 支持计费类型，参考NdFeeInfo FEE_TYPE_ 开头的定义.<br>
	 * 可支持多种计费方式，如 FEE_TYPE_CONSUMABLE|FEE_TYPE_NON_CONSUMABLE
	 */
	public void setFeeType(int feeType) {
		// Starts from FEE_TYPE_NONE and copies over only the known bits. For example, 0x0D
		// (0x08|0x04|0x01) gives 0x05, and 0x08 on its own gives FEE_TYPE_NONE.
		this.feeType = FEE_TYPE_NONE;
		if ((feeType & FEE_TYPE_NON_CONSUMABLE) != 0) {
			this.feeType |= FEE_TYPE_NON_CONSUMABLE;
		}
		if ((feeType & FEE_TYPE_SUBSCRIBE) != 0) {
			this.feeType |= FEE_TYPE_SUBSCRIBE;
		}
		if ((feeType & FEE_TYPE_CONSUMABLE) != 0) {
			this.feeType |= FEE_TYPE_CONSUMABLE;
		}
	}

	public void setUsableOnlyOnPurchasedDevice(boolean v) {
		limited = v;
	}

	public void setVirtualCurrencyType(NdVirtualCurrencyType ct) {
		virtualCurrencyType = ct;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The enum is written with writeSerializable, the boolean as 1 or 0, and the two nested
		// objects with writeParcelable, which also accepts null. A reader must follow this exact
		// order.
		dest.writeSerializable(virtualCurrencyType);
		dest.writeInt(limited ? 1 : 0);
		dest.writeParcelable(feeInfoConsumer, 0);
		dest.writeParcelable(feeInfoSubscribe, 0);
		dest.writeInt(feeType);
	}
}
