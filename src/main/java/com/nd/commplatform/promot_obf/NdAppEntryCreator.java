/*
 * Rebuilds NdAppEntry objects from a Parcel for Android's Parcelable mechanism, with
 * createFromParcel and newArray handing off to typed helpers.
 */
package com.nd.commplatform.promot_obf;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.gamecommunity.protocol.entity.NdAppEntry;

public class NdAppEntryCreator implements Parcelable.Creator {
	/**
	 * Reads a long, six strings, a long and four strings in a fixed order. Whatever writes the
	 * parcel must write the same fields in the same order, or every later value lands in the wrong
	 * field.
	 */
	public NdAppEntry readEntry(Parcel parcel) {
		NdAppEntry entry = new NdAppEntry();
		NdAppEntry.setAppSoftId(entry, parcel.readLong());
		NdAppEntry.setIconUrl(entry, parcel.readString());
		NdAppEntry.setName(entry, parcel.readString());
		NdAppEntry.setSummary(entry, parcel.readString());
		NdAppEntry.setCategoryName(entry, parcel.readString());
		NdAppEntry.setLastModified(entry, parcel.readString());
		NdAppEntry.setIdentifier(entry, parcel.readString());
		NdAppEntry.setFileSize(entry, parcel.readLong());
		NdAppEntry.setVersionCode(entry, parcel.readString());
		NdAppEntry.setVersionName(entry, parcel.readString());
		NdAppEntry.setDownloadUrl(entry, parcel.readString());
		NdAppEntry.setPackageUri(entry, parcel.readString());
		return entry;
	}

	public NdAppEntry[] newEntryArray(int size) {
		return new NdAppEntry[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return this.readEntry(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return this.newEntryArray(size);
	}
}
