/*
 * Pairs a tapped Item with its row position; both are final once made.
 */
package com.IxleTix.xp.net;

import com.IxleTix.xp.Item;

/** A tap on a list item at a position. */
public class ClickRecord {
	public final Item item;
	public final int position;

	public ClickRecord(Item item, int position) {
		this.item = item;
		this.position = position;
	}
}
