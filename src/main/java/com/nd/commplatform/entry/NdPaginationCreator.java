/*
 * Rebuilds an NdPagination from a Parcel. createFromParcel delegates to readFromParcel, which
 * reads two ints.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

class NdPaginationCreator implements Parcelable.Creator {

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	public NdPagination[] createArray(int size) {
		return null;
	}

	public NdPagination readFromParcel(Parcel parcel) {
		NdPagination pagination = new NdPagination();
		// pageIndex is read before pageSize, and swapping them would silently exchange the two
		// values.
		pagination.pageIndex = parcel.readInt();
		pagination.pageSize = parcel.readInt();
		return pagination;
	}

	@Override
	public Object createFromParcel(Parcel in) {
		return readFromParcel(in);
	}
}
