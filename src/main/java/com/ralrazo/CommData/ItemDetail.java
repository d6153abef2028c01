package com.ralrazo.CommData;

public class ItemDetail {
	final ItemCatalog owner;
	public String title;
	public String description;
	public int startPos;
	public int endPos;
	public String linkUrl;
	public String imageUrl;
	/**
	 * Text fields start empty; startPos and endPos start at -1 to mean no range set.
	 */
	public ItemDetail(ItemCatalog catalog) {
		owner = catalog;
		title = "";
		description = "";
		linkUrl = "";
		imageUrl = "";
		startPos = -1;
		endPos = -1;
	}

}
