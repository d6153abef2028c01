/*
 * Parcelable icon record: a size class, an id, a checksum, an optional bitmap and a cached flag
 * that starts true. The size starts at SMALL, and setDimension only accepts the four
 * ICON_DIMENSION_ values.
 */
package com.nd.commplatform.entry;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class NdIcon implements Parcelable {

	public static final String CHECKSUM_null = "ffffffffffffffffffffffffffffffff";
	public static final int ICON_DIMENSION_BIG = 3;
	public static final int ICON_DIMENSION_MIDDLE = 2;
	public static final int ICON_DIMENSION_SMALL = 1;
	public static final int ICON_DIMENSION_TINY = 0;

	public static final Creator CREATOR = new NdIconCreator();

	int dimension = ICON_DIMENSION_SMALL;
	String iconId;
	String checkSum;
	Bitmap img;
	boolean cached = true;

	@Override
	public int describeContents() {
		return 0;
	}

	public String getCheckSum() {
		return checkSum;
	}

	public int getDimension() {
		return dimension;
	}

	public String getId() {
		return iconId;
	}

	public Bitmap getImg() {
		return img;
	}

	public boolean isCached() {
		return cached;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}

	public void setCheckSum(String sum) {
		checkSum = sum;
	}

	public void setDimension(int dimension) {
		// Values outside 0 to 3 are ignored and the old size is kept. For example, setDimension(5)
		// after setDimension(2) leaves 2.
		switch (dimension) {
		case NdIcon.ICON_DIMENSION_TINY:
		case NdIcon.ICON_DIMENSION_SMALL:
		case NdIcon.ICON_DIMENSION_MIDDLE:
		case NdIcon.ICON_DIMENSION_BIG:
			this.dimension = dimension;
			break;
		}
	}

	public void setId(String iconId) {
		this.iconId = iconId;
	}

	public void setImg(Bitmap img) {
		this.img = img;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes dimension, id, checksum, the bitmap through writeParcelable (null allowed) and
		// cached as 1 or 0, in that order.
		dest.writeInt(dimension);
		dest.writeString(iconId);
		dest.writeString(checkSum);
		dest.writeParcelable(img, 0);
		dest.writeInt(cached ? 1 : 0);
	}

}
