/*
 * Empty base class shared by the scene model types, with no state of its own.
 */
package com.ralrazo.scenelib.model;

public class BaseSceneModel
{

	public BaseSceneModel()
	{
	}
}
