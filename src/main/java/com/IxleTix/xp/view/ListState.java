package com.IxleTix.xp.view;

/**
 * The list, sort and page a click came from.
 */
public class ListState {
	public int listType;
	public int sortType;
	public String pageId;
}
