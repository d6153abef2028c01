/*
 * Parcelable topic record that fills itself from a JSON object or is rebuilt from a Parcel by
 * TopicInfoCreator. writeToParcel and TopicInfoCreator.createTopicInfo must list the fields in the
 * same order.
 */
package com.ralrazo.scenelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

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

	/**
	 * Builds from JSON; a null json throws NullPointerException inside fromJson.
	 */
	public TopicInfo(JSONObject json)
	{
		fromJson(json);
	}

	public int describeContents()
	{
		return 0;
	}

	/**
	 * Uses the opt getters, so a missing key gives an empty string for text and 0 for numbers; key
	 * names differ from field names, e.g. desc sets description.
	 */
	public void fromJson(JSONObject json)
	{
		coverUrl = json.optString("cover");
		createTime = json.optLong("create_time");
		description = json.optString("desc");
		detailDescription = json.optString("detail_desc");
		disUploadStat = json.optInt("dis_upload_stat");
		endTime = json.optLong("end_time");
		height = json.optInt("height");
		topicId = json.optInt("id");
		status = json.optInt("status");
		title = json.optString("title");
		topicNum = json.optInt("topic_num");
		width = json.optInt("width");
	}

	public void writeToParcel(Parcel parcel, int flags)
	{
		parcel.writeString(coverUrl);
		parcel.writeLong(createTime);
		parcel.writeString(description);
		parcel.writeString(detailDescription);
		parcel.writeInt(disUploadStat);
		parcel.writeLong(endTime);
		parcel.writeInt(height);
		parcel.writeInt(topicId);
		// topicNum is written before status here, and createTopicInfo reads them in that same
		// order.
		parcel.writeInt(topicNum);
		parcel.writeInt(status);
		parcel.writeString(title);
		parcel.writeInt(width);
	}
}
