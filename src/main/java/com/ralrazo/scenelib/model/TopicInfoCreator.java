package com.ralrazo.scenelib.model;

import android.os.Parcel;

/**
 * Rebuilds a TopicInfo in the same field order that writeToParcel uses.
 */
class TopicInfoCreator
	implements android.os.Parcelable.Creator
{
	TopicInfoCreator()
	{
	}

	public TopicInfo createTopicInfo(Parcel parcel)
	{
		TopicInfo topicinfo = new TopicInfo();
		topicinfo.coverUrl = parcel.readString();
		topicinfo.createTime = parcel.readLong();
		topicinfo.description = parcel.readString();
		topicinfo.detailDescription = parcel.readString();
		topicinfo.disUploadStat = parcel.readInt();
		topicinfo.endTime = parcel.readLong();
		topicinfo.height = parcel.readInt();
		topicinfo.topicId = parcel.readInt();
		topicinfo.topicNum = parcel.readInt();
		topicinfo.status = parcel.readInt();
		topicinfo.title = parcel.readString();
		topicinfo.width = parcel.readInt();
		return topicinfo;
	}

	public TopicInfo[] newTopicInfoArray(int i)
	{
		return new TopicInfo[i];
	}

	public Object[] newArray(int i)
	{
		return newTopicInfoArray(i);
	}

	public Object createFromParcel(Parcel parcel)
	{
		return createTopicInfo(parcel);
	}
}
