/*
 * Parcelable.Creator for SceneInfo: createFromParcel and newArray hand off to typed methods that
 * build a SceneInfo from a Parcel or an array of the given size.
 */
package com.ralrazo.scenelib.model;

import android.os.Parcel;

class SceneInfoCreator
	implements android.os.Parcelable.Creator
{
	SceneInfoCreator()
	{
	}

	public SceneInfo createSceneInfo(Parcel parcel)
	{
		return new SceneInfo(parcel);
	}

	public SceneInfo[] newSceneInfoArray(int i)
	{
		return new SceneInfo[i];
	}

	public Object[] newArray(int i)
	{
		return newSceneInfoArray(i);
	}

	public Object createFromParcel(Parcel parcel)
	{
		return createSceneInfo(parcel);
	}
}
