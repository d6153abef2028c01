/*
 * Carries three strings that can be passed between Android components as a Parcelable.
 * writeToParcel writes first, second and third in that order, and any of them may be null. The
 * reading side behind CREATOR must read them back in that same order, or the values shift.
 */
package com.nd.commplatform.login.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class StringTriple implements Parcelable {

	private String firstValue;

	public String getFirstValue() {
		return firstValue;
	}

	public void setFirstValue(String firstValue) {
		this.firstValue = firstValue;
	}

	public String getSecondValue() {
		return secondValue;
	}

	public void setSecondValue(String secondValue) {
		this.secondValue = secondValue;
	}

	private String secondValue;

	public String getThirdValue() {
		return thirdValue;
	}

	public void setThirdValue(String thirdValue) {
		this.thirdValue = thirdValue;
	}

	private String thirdValue;

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getFirstValue());
		dest.writeString(getSecondValue());
		dest.writeString(getThirdValue());

	}

	/**
	 * Android looks up this static field by name to rebuild objects from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new StringTripleCreator();

}
