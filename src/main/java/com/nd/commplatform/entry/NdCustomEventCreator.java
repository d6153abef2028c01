/*
 * Rebuilds an NdCustomEvent from a Parcel. createFromParcel delegates to readFromParcel, which
 * restores the long mTime, three strings and an int.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdCustomEventCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdCustomEvent[] createArray(int size) {
		return null;
	}

	/**
	 * The read order is long, string, string, string, int. Reading any type out of place misaligns
	 * every field after it.
	 */
	public NdCustomEvent readFromParcel(Parcel parcel) {
		NdCustomEvent ndCustomEvent = new NdCustomEvent();
		ndCustomEvent.mTime = parcel.readLong();
		ndCustomEvent.mId = parcel.readString();
		ndCustomEvent.mAction = parcel.readString();
		ndCustomEvent.mLabel = parcel.readString();
		ndCustomEvent.mValue = parcel.readInt();
		return ndCustomEvent;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
