/*
 * Mutable list of items with a separate count field, starting with an empty list.
 */
package com.ralrazo.scenelib.model;

import java.util.ArrayList;

public class ItemList
{
	public ArrayList items;
	public int count;

	public ItemList()
	{
		items = new ArrayList();
	}
}
