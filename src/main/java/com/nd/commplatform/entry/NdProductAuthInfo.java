/*
 * Carries a product's authorization details: a remaining count, start and end times kept as
 * strings, and whether the product is usable on the current device. It is parcelable, so the
 * product result classes in this package can nest it in their own parcels.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class NdProductAuthInfo implements Parcelable {
	
	int remainCnt;
	/**
	 * Defaults to true, so an instance whose flag is never set counts as usable on this device.
	 */
	boolean mUsableOnCurrentDevice = true;
	String startTime;
	String endTime;
	public String getEndTime() {
		return endTime;
	}
	public int getRemainCnt() {
		return remainCnt;
	}
	public String getStartTime() {
		return startTime;
	}
	public boolean isUsableOnCurrentDevice() {
		return mUsableOnCurrentDevice;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public void setRemainCnt(int remainCnt) {
		this.remainCnt = remainCnt;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setUsableOnCurrentDevice(boolean mUsableOnCurrentDevice) {
		this.mUsableOnCurrentDevice = mUsableOnCurrentDevice;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * The order is remaining count, start time, end time, then the device flag as int 1 or 0; a
	 * reader must follow it exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(remainCnt);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(mUsableOnCurrentDevice ? 1 : 0);
	}
	
	public static final Parcelable.Creator CREATOR = new NdProductAuthInfoCreator();
	
}
