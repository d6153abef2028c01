package com.ralrazo.scenelib.model;

import android.os.Parcel;

import com.ralrazo.CommData.WeatherInfo;

import org.json.JSONObject;

/**
 * A scene upload in progress; its parcel data follows the SceneInfo fields.
 */
public class Uploading extends SceneInfo
{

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
			// Null or invalid JSON throws, and the catch then leaves this and every later field at
			// its default.
			extraJson = new JSONObject(parcel.readString());
			resultJson = new JSONObject(parcel.readString());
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
		// Casts without a type check, so a non-Uploading argument throws ClassCastException.
		return ((Uploading)obj).filePath.equals(filePath);
	}

	public int hashCode()
	{
		return filePath == null ? 0 : filePath.hashCode();
	}

	public void writeToParcel(Parcel parcel, int i)
	{
		super.writeToParcel(parcel, i);
		try
		{
			parcel.writeString(filePath);
			parcel.writeString(fileName);
			parcel.writeDouble(latitude);
			parcel.writeDouble(longitude);
			parcel.writeLong(startTime);
			// A null extraJson or resultJson throws here, and the remaining fields are then not
			// written.
			parcel.writeString(extraJson.toString());
			parcel.writeString(resultJson.toString());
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
