/*
 * Rebuilds an NdIcon from a Parcel. createFromParcel delegates to readFromParcel, which restores
 * the dimension, two strings, a Bitmap and a cached flag, in that order.
 */
package com.nd.commplatform.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

class NdIconCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdIcon[] createArray(int size) {
		return null;
	}

	public NdIcon readFromParcel(Parcel parcel) {
		NdIcon icon = new NdIcon();
		icon.dimension = parcel.readInt();
		icon.iconId = parcel.readString();
		icon.checkSum = parcel.readString();
		// The bitmap is read as a nested Parcelable, using Bitmap's class loader.
		icon.img = (Bitmap) parcel.readParcelable(Bitmap.class
				.getClassLoader());
		// cached is true for any non-zero int.
		icon.cached = parcel.readInt() != 0;
		return icon;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
