/*
 * Mutable scene record with view count, times, text, cover, thumbnail and preview strings, author
 * and file size; its SceneEntry methods simply read updateTime or set title and description, so it
 * can be handled alongside the other SceneEntry types.
 */
package com.ralrazo.scenelib.model;

public class SceneDraft extends BaseSceneModel
	implements SceneEntry
{

	public long viewCount;
	public long sceneId;
	public long createTime;
	public long updateTime;
	public String title;
	public String description;
	public String cover;
	public String thumbnail;
	public String preview;
	public String author;
	public long fileSize;

	public SceneDraft()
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
