/*
 * Mutable scene record with author, text, times, and view and comment counts, implementing
 * SceneEntry by reading updateTime and setting title and description.
 */
package com.ralrazo.scenelib.model;

public class SceneRecord extends BaseSceneModel
	implements SceneEntry
{

	public String author;
	public long sceneId;
	public String description;
	public long createTime;
	public long updateTime;
	public long viewCount;
	public long commentCount;
	public String title;

	public SceneRecord()
	{
	}

	public long getUpdateTime()
	{
		return updateTime;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * Equal only to an object of the exact same class with the same sceneId; a subclass instance
	 * never matches.
	 */
	public boolean equals(Object obj)
	{
		boolean flag = true;
		if(this != obj)
		{
			if(obj != null && getClass() == obj.getClass())
			{
				SceneRecord other = (SceneRecord)obj;
				if(sceneId != other.sceneId)
					return false;
			} else
			{
				return false;
			}
		}
		return flag;
	}

	public int hashCode()
	{
		// Uses the same 64-bit fold of sceneId as equals uses, so equal records hash alike.
		return (int)(sceneId ^ sceneId >>> 32);
	}
}
