/*
 * Mutable page of items with a total and a cursor starting at 0; items starts null.
 */
package com.ralrazo.scenelib.model;

import java.util.ArrayList;

public class PageResult
{
	public long cursor;
	public ArrayList items;
	public int total;

	public PageResult()
	{
		cursor = 0L;
	}
}
