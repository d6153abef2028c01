/*
 * Mutable holder wrapping a single long timestamp field.
 */
package com.ralrazo.scenelib.model;

public class Timestamp
{
	public long timestamp;

	public Timestamp()
	{
	}
}
