/*
 * List entry tied to the ItemCatalog given at construction; its text fields start empty, while
 * detail starts null and index starts at 0.
 */
package com.ralrazo.CommData;

public class ListItem2 {
	final ItemCatalog owner;
	public String name;
	public String icon;
	public String desc;
	public int index;
	public String tag;
	public String extra;
	public ItemDetail detail;
	public String url;
	/** The day's temperature range, such as 3~15℃. */
	public String dayTemp = "";
	public ListItem2(ItemCatalog catalog){
		owner = catalog;
		name = "";
		icon = "";
		desc = "";
		url = "";
		tag = "";
		extra = "";
	}

}
