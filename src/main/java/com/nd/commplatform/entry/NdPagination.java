/*
 * Page request or result sent through Parcels. A new instance holds index 0 and size 0, so callers
 * set both before use.
 */
package com.nd.commplatform.entry;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which page of a list to fetch or was fetched: its index (from 1) and size.
 */
public class NdPagination implements Parcelable {
	int pageIndex;
	int pageSize;

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/** pageIndex then pageSize, the order NdPaginationCreator reads them in. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(pageIndex);
		dest.writeInt(pageSize);
	}

	/**
	 * Android finds this field by name when it rebuilds an NdPagination from a parcel.
	 */
	public static final Parcelable.Creator CREATOR = new NdPaginationCreator();
}
