/*
 * Serializable scene entry with a name and download and favorite flags, equal to another
 * CheckedItem of the exact same class with the same sceneId.
 */
package com.ralrazo.scenelib.model;

import java.io.Serializable;

public class CheckedItem extends BaseSceneModel
	implements Serializable
{

	public boolean downloaded;
	public boolean favorite;
	public String name;
	public long sceneId;

	public CheckedItem()
	{
	}

	public boolean equals(Object obj)
	{
		boolean flag = true;
		if(this != obj)
		{
			if(obj != null && getClass() == obj.getClass())
			{
				CheckedItem other = (CheckedItem)obj;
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
		// Folds the 64-bit id into 32 bits: sceneId 0x100000002 gives 0x100000003, cast to 3.
		return (int)(sceneId ^ sceneId >>> 32);
	}
}
