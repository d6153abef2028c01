/*
 * Common view of scene records: read the update time and set title and description.
 */
package com.ralrazo.scenelib.model;

public interface SceneEntry
{

	public abstract long getUpdateTime();

	public abstract void setDescription(String description);

	public abstract void setTitle(String title);
}
