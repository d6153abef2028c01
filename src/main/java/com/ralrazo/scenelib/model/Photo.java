/*
 * Mutable data holder with public fields and no behaviour or checks.
 */
package com.ralrazo.scenelib.model;

/**
 * A photo of a scene: its id, its like count and whether the user likes it.
 */
public class Photo
{
	public String photoId;
	public int praiseCount;
	public boolean liked;
}
