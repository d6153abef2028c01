/*
 * Holds one account recharge record (serial, time and type as strings, and the amount as a double)
 * and writes it to a Parcel through its own getters.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账户充值记录
 */
public class NdReChargingRecord implements Parcelable
{
	private String serial;
	private String time;
	private String type;
	private double beanAmount;
	
	public double getBeanAmount() {
		return beanAmount;
	}
	public String getSerial() {
		return serial;
	}
	public String getTime() {
		return time;
	}
	public String getType() {
		return type;
	}
	public void setBeanAmount(double beanAmount) {
		this.beanAmount = beanAmount;
	}
	public void setSerial(String serial) {
		this.serial = serial;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The getters are plain reads, so the output is serial, time, type, then the amount as a
	 * double; a reader must follow that order and those types.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getSerial());
		dest.writeString(getTime());
		dest.writeString(getType());
		dest.writeDouble(getBeanAmount());
	}
	public static final Parcelable.Creator CREATOR = new NdReChargingRecordCreator();
}
