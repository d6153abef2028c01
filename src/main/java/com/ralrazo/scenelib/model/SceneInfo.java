/*
 * Parcelable scene summary carrying author, image, size, status, counts and times, whose identity
 * is the sceneId string. The parcel constructor and writeToParcel must handle the same fields in
 * the same order, and Uploading extends both by appending its own fields after these.
 */
package com.ralrazo.scenelib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SceneInfo extends BaseSceneModel
	implements Parcelable
{

	/**
	 * Parcel reads this CREATOR field to rebuild instances through SceneInfoCreator.
	 */
	public static final android.os.Parcelable.Creator CREATOR = new SceneInfoCreator();
	/**
	 * STATE_ACTIVE and STATE_IDLE are values for visibility; new objects start idle.
	 */
	public static int STATE_ACTIVE = 1;
	public static int STATE_IDLE = 0;
	public String authorName;
	public String avatarUrl;
	public int category;
	public String description;
	public int height;
	public String sceneId;
	public int status;
	public String thumbUrl;
	public String title;
	public int width;
	public int likeCount;
	public long createTime;
	public long updateTime;
	public long localId;
	public int visibility;
	public long fileSize;
	public int sourceType;

	public SceneInfo()
	{
		visibility = STATE_IDLE;
	}

	protected SceneInfo(Parcel parcel)
	{
		visibility = STATE_IDLE;
		sceneId = parcel.readString();
		category = parcel.readInt();
		authorName = parcel.readString();
		avatarUrl = parcel.readString();
		thumbUrl = parcel.readString();
		width = parcel.readInt();
		height = parcel.readInt();
		status = parcel.readInt();
		description = parcel.readString();
		likeCount = parcel.readInt();
		createTime = parcel.readLong();
		updateTime = parcel.readLong();
		// The value read from the parcel replaces the idle default set above.
		visibility = parcel.readInt();
		title = parcel.readString();
		fileSize = parcel.readLong();
		sourceType = parcel.readInt();
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * Equality uses sceneId only. Two SceneInfo objects whose sceneId is null are equal.
	 */
	public boolean equals(Object obj)
	{
		if(!(obj instanceof SceneInfo))
			return false;
		else
			return sceneId == null ? ((SceneInfo)obj).sceneId == null : sceneId.equals(((SceneInfo)obj).sceneId);
	}

	public int hashCode()
	{
		// Agrees with equals: equal sceneIds, including both null, give equal hashes.
		return sceneId == null ? 0 : sceneId.hashCode();
	}

	/**
	 * Fields are written in exactly the order the Parcel constructor reads them, because Parcel
	 * data has no names; a new field must go at the same point in both.
	 */
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(sceneId);
		parcel.writeInt(category);
		parcel.writeString(authorName);
		parcel.writeString(avatarUrl);
		parcel.writeString(thumbUrl);
		parcel.writeInt(width);
		parcel.writeInt(height);
		parcel.writeInt(status);
		parcel.writeString(description);
		parcel.writeInt(likeCount);
		parcel.writeLong(createTime);
		parcel.writeLong(updateTime);
		parcel.writeInt(visibility);
		parcel.writeString(title);
		parcel.writeLong(fileSize);
		parcel.writeInt(sourceType);
	}
}
