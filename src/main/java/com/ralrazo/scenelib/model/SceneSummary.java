/*
 * Mutable scene record with description, id, times, title and author, implementing SceneEntry by
 * reading updateTime and setting title and description.
 */
package com.ralrazo.scenelib.model;

public class SceneSummary extends BaseSceneModel
	implements SceneEntry
{

	public String description;
	public long sceneId;
	public long createTime;
	public long updateTime;
	public String title;
	public String author;

	public SceneSummary()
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
}
