/*
 * Pairs a title with a raw Vector of items. setItems keeps the given Vector itself, so later
 * changes to it show through getItems.
 */
package com.ralrazo.CommData;

import java.util.Vector;

public class ItemGroup {

	private String title;
	private Vector items;
	public Vector getItems() {
		return items;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setItems(Vector items) {
		this.items = items;
	}
}
