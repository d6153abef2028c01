/*
 * Parcelable.Creator for TopicInfo; createFromParcel and newArray hand off to typed methods.
 */
package com.ralrazo.scenelib.model;

import android.os.Parcel;

class TopicInfoCreator
	implements android.os.Parcelable.Creator
{
	TopicInfoCreator()
	{
	}

	public TopicInfo createTopicInfo(Parcel parcel)
	{
		// Reads the fields in exactly the order writeToParcel writes them; since Parcel data has
		// no names, a mismatch would put values into the wrong fields.
		TopicInfo topic = new TopicInfo();
		topic.coverUrl = parcel.readString();
		topic.createTime = parcel.readLong();
		topic.description = parcel.readString();
		topic.detailDescription = parcel.readString();
		topic.disUploadStat = parcel.readInt();
		topic.endTime = parcel.readLong();
		topic.height = parcel.readInt();
		topic.topicId = parcel.readInt();
		topic.topicNum = parcel.readInt();
		topic.status = parcel.readInt();
		topic.title = parcel.readString();
		topic.width = parcel.readInt();
		return topic;
	}

	public TopicInfo[] newTopicInfoArray(int size)
	{
		return new TopicInfo[size];
	}

	public Object[] newArray(int size)
	{
		return newTopicInfoArray(size);
	}

	public Object createFromParcel(Parcel parcel)
	{
		return createTopicInfo(parcel);
	}
}
