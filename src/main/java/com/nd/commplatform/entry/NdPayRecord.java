/*
 * Parcelable record of one payment: serial, app name, product name, time kept as text, count and
 * the pay91Bean amount.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdPayRecord implements Parcelable {
	public static final Creator CREATOR = new NdPayRecordCreator();

	private String serial;
	private String appName;
	private String productName;
	/**
	 * Kept as a string and passed through unchanged; nothing here parses it.
	 */
	private String time;
	private int count;
	private double pay91Bean;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAppName() {
		return appName;
	}

	public int getCount() {
		return count;
	}

	public double getPay91Bean() {
		return pay91Bean;
	}

	public String getProductName() {
		return productName;
	}

	public String getSerial() {
		return serial;
	}

	public String getTime() {
		return time;
	}

	public void setAppName(String v) {
		appName = v;
	}

	public void setCount(int v) {
		count = v;
	}

	public void setPay91Bean(double v) {
		pay91Bean = v;
	}

	public void setProductName(String v) {
		productName = v;
	}

	public void setSerial(String v) {
		serial = v;
	}

	public void setTime(String v) {
		time = v;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Four strings come first, then count as an int and pay91Bean as a double, and a reader
		// must take them in this order.
		dest.writeString(getSerial());
		dest.writeString(getAppName());
		dest.writeString(getProductName());
		dest.writeString(getTime());
		dest.writeInt(getCount());
		dest.writeDouble(getPay91Bean());
	}
}
