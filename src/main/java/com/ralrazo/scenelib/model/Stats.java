/*
 * Mutable holder for an index and a start and end time.
 */
package com.ralrazo.scenelib.model;

public class Stats
{
	public int index;
	public long startTime;
	public long endTime;

	public Stats()
	{
	}
}
