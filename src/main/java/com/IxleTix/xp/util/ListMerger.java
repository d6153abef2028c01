/*
 * Keeps the page's order and drops items whose id matches one already shown or already taken. For
 * example, shown [a] and page [a, b, b, c] give [b, c], and a null page gives an empty list.
 */
package com.IxleTix.xp.util;

import com.IxleTix.xp.Item;

import java.util.ArrayList;
import java.util.List;

/** The items of a new page that the list does not show yet. */
public class ListMerger {
	public static List<Item> merge(List<Item> shown, List page) {
		List<Item> out = new ArrayList<Item>();
		if (page == null) {
			return out;
		}
		for (Object o : page) {
			Item item = (Item) o;
			if (!shown.contains(item) && !out.contains(item)) {
				out.add(item);
			}
		}
		return out;
	}
}
