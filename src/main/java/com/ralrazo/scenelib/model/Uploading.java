/*
 * Upload record extending SceneInfo with file, location, progress, JSON payload and retry state.
 * Its parcel form is the SceneInfo fields followed by its own, and both directions catch and print
 * any exception. cancelled, retryCount, guid, uid, the address and city fields and the others not
 * listed in writeToParcel are not parcelled, so they come back at defaults.
 */
package com.ralrazo.scenelib.model;

import android.os.Parcel;

import com.ralrazo.CommData.WeatherInfo;

import org.json.JSONObject;

public class Uploading extends SceneInfo
{

	/**
	 * Hides SceneInfo.CREATOR so a parcelled Uploading is rebuilt as an Uploading.
	 */
	public static final android.os.Parcelable.Creator CREATOR = new UploadingCreator();
	public boolean cancelled;
	public WeatherInfo fileInfo;
	public String filePath;
	public long startTime;
	public JSONObject resultJson;
	public String fileName;
	public int progress;
	public long totalBytes;
	public int uploadedCount;
	public JSONObject extraJson;
	public double latitude;
	public double longitude;
	public com.ralrazo.CommData.WeatherInfo2 uploadTask;
	public int retryCount;
	public String tags[];
	public boolean finished;
	public String guid;
	public String imageUrl;
	public int photoType;
	public long uid;
	public String address;
	public long channelId;
	public String cityCode;
	public String cityName;

	public Uploading()
	{
		cancelled = false;
		retryCount = 0;
	}

	public Uploading(Parcel parcel)
	{
		// Reads the SceneInfo fields first, matching the order writeToParcel writes them.
		super(parcel);
		cancelled = false;
		retryCount = 0;
		try
		{
			filePath = parcel.readString();
			fileName = parcel.readString();
			latitude = parcel.readDouble();
			longitude = parcel.readDouble();
			startTime = parcel.readLong();
			// Invalid JSON throws, and the catch then leaves this and every later field at
			// its default.
			String extra = parcel.readString();
			extraJson = extra == null ? null : new JSONObject(extra);
			String result = parcel.readString();
			resultJson = result == null ? null : new JSONObject(result);
			tags = parcel.createStringArray();
			totalBytes = parcel.readLong();
			uploadedCount = parcel.readInt();
			progress = parcel.readInt();
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public boolean equals(Object obj)
	{
		// Only another Uploading with the same file path is equal.
		if(!(obj instanceof Uploading))
			return false;
		String otherPath = ((Uploading)obj).filePath;
		return otherPath == null ? filePath == null : otherPath.equals(filePath);
	}

	public int hashCode()
	{
		// Follows filePath so it matches equals; a null path hashes to 0.
		return filePath == null ? 0 : filePath.hashCode();
	}

	public void writeToParcel(Parcel parcel, int i)
	{
		// Base fields go first so the parcel constructor can read them back through super(parcel).
		super.writeToParcel(parcel, i);
		try
		{
			parcel.writeString(filePath);
			parcel.writeString(fileName);
			parcel.writeDouble(latitude);
			parcel.writeDouble(longitude);
			parcel.writeLong(startTime);
			// A null extraJson or resultJson is written as a null string.
			parcel.writeString(extraJson == null ? null : extraJson.toString());
			parcel.writeString(resultJson == null ? null : resultJson.toString());
			// Pairs with createStringArray in the constructor; a null tags array reads back as
			// null.
			parcel.writeStringArray(tags);
			parcel.writeLong(totalBytes);
			parcel.writeInt(uploadedCount);
			parcel.writeInt(progress);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
