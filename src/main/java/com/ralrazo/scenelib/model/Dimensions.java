/*
 * Mutable holder for a width, a height and a padding, all as ints.
 */
package com.ralrazo.scenelib.model;

public class Dimensions
{

	public int height;
	public int padding;
	public int width;

	public Dimensions()
	{
	}
}
