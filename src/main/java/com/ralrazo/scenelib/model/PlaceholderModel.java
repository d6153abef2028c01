/*
 * Empty class with no fields or behaviour beyond a default constructor.
 */
package com.ralrazo.scenelib.model;

public class PlaceholderModel
{

	public PlaceholderModel()
	{
	}
}
