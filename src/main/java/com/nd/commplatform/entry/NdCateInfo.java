/*
 * Read-only category sent through Parcels; its fields have package access and no setters, so
 * same-package code fills them.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category: its id and name.
 */
public class NdCateInfo implements Parcelable {
	String cateId;
	String cateName;

	public String getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** cateId then cateName, the order NdCateInfoCreator reads them in. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(cateId);
		dest.writeString(cateName);
	}

	/**
	 * Android looks up this static field by name when it rebuilds the object from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new NdCateInfoCreator();
}
