/*
 * Holds a virtual currency's name, ratio, unit and type as plain get/set properties and writes
 * them to a Parcel that NdVirtualCurrencyCreator decodes. The type is an enum nested in this class
 * and travels as a Serializable.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 虚拟货币实体对象
 */
public class NdVirtualCurrency implements Parcelable {
	String name; //虚拟货币名称
	int ratio;   //虚拟货币比例
	String unit; //虚拟货币单位
	NdVirtualCurrencyType currencyType; //虚拟货币类型

	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public int getRatio() {
		return ratio;
	}

	public NdVirtualCurrencyType getType() {
		return currencyType;
	}

	public String getUnit() {
		return unit;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setType(NdVirtualCurrencyType type) {
		this.currencyType = type;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order is name, ratio, unit, type. NdVirtualCurrencyCreator reads in this same order,
		// so the two must change together.
		parcel.writeString(name);
		parcel.writeInt(ratio);
		parcel.writeString(unit);
		parcel.writeSerializable(currencyType);
	}

	public static final Parcelable.Creator CREATOR = new NdVirtualCurrencyCreator();

	/**
	 * Kind of virtual currency: the platform's own 91-bean, or the app's own currency.
	 */
	public enum NdVirtualCurrencyType {
		BEAN91, APP_CURRENCY
	}
}
