/*
 * Serializable tag with a label, count, order and selected flag.
 */
package com.ralrazo.scenelib.model;

public class Tag implements java.io.Serializable
{

	public String label;
	public int count;
	public int order;
	public boolean selected;

	public Tag()
	{
	}
}
