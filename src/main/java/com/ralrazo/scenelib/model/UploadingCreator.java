/*
 * Parcelable.Creator for Uploading; createFromParcel and newArray hand off to typed methods that
 * call the parcel constructor or allocate an array.
 */
package com.ralrazo.scenelib.model;

import android.os.Parcel;

class UploadingCreator
	implements android.os.Parcelable.Creator
{
	UploadingCreator()
	{
	}

	public Uploading createUploading(Parcel parcel)
	{
		return new Uploading(parcel);
	}

	public Uploading[] newUploadingArray(int i)
	{
		return new Uploading[i];
	}

	public Object[] newArray(int i)
	{
		return newUploadingArray(i);
	}

	public Object createFromParcel(Parcel parcel)
	{
		return createUploading(parcel);
	}
}
