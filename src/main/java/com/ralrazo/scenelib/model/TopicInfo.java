package com.ralrazo.scenelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Topic data filled from JSON or a parcel.
 */
public class TopicInfo
	implements Parcelable
{

	public static final android.os.Parcelable.Creator CREATOR = new TopicInfoCreator();
	public String title;
	public long createTime;
	public String coverUrl;
	public long endTime;
	public int height;
	public int width;
	public int topicId;
	public String description;
	public String detailDescription;
	public int disUploadStat;
	public int topicNum;
	public int status;
	public int topicType;

	public TopicInfo()
	{
	}

	public TopicInfo(JSONObject jsonobject)
	{
		fromJson(jsonobject);
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * The opt methods give "" or 0 for missing keys, so fields are never left unset by absent
	 * keys.
	 */
	public void fromJson(JSONObject jsonobject)
	{
		coverUrl = jsonobject.optString("cover");
		createTime = jsonobject.optLong("create_time");
		description = jsonobject.optString("desc");
		detailDescription = jsonobject.optString("detail_desc");
		disUploadStat = jsonobject.optInt("dis_upload_stat");
		endTime = jsonobject.optLong("end_time");
		height = jsonobject.optInt("height");
		topicId = jsonobject.optInt("id");
		status = jsonobject.optInt("status");
		title = jsonobject.optString("title");
		topicNum = jsonobject.optInt("topic_num");
		width = jsonobject.optInt("width");
	}

	/**
	 * TopicInfoCreator reads fields in this exact order; status comes after topicNum here, unlike
	 * in fromJson.
	 */
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(coverUrl);
		parcel.writeLong(createTime);
		parcel.writeString(description);
		parcel.writeString(detailDescription);
		parcel.writeInt(disUploadStat);
		parcel.writeLong(endTime);
		parcel.writeInt(height);
		parcel.writeInt(topicId);
		parcel.writeInt(topicNum);
		parcel.writeInt(status);
		parcel.writeString(title);
		parcel.writeInt(width);
	}
}
