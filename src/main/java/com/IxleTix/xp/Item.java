/*
 * Parses one entry of an answer's items array into public fields that the adapters read directly.
 * Its id alone decides equality, and ListMerger relies on that to drop repeats.
 */
package com.IxleTix.xp;

import com.IxleTix.xp.controller.ActionKind;

import org.json.JSONObject;

/** One recommended app or link of the list. Type 1 items are list headers, not rows. */
public class Item {
	public String id;
	public int type;
	public String title;
	public String description;
	public String icon;
	public String url;
	public String packageName;
	public String size;
	public String developer;
	public String action;
	public boolean isNew;

	public Item(JSONObject json) {
		// A missing key gives "" for strings, 0 for type and false for isNew, so a bare object
		// still makes an Item; only action has its own default, "download".
		id = json.optString("id");
		type = json.optInt("type");
		title = json.optString("title");
		description = json.optString("description");
		icon = json.optString("icon");
		url = json.optString("url");
		packageName = json.optString("package");
		size = json.optString("size");
		developer = json.optString("developer");
		action = json.optString("action", "download");
		isNew = json.optBoolean("new");
	}

	/** What tapping the row does: open an installed app, download, browse a page or call a number. */
	public ActionKind actionKind() {
		if ("browse".equals(action)) {
			return ActionKind.BROWSE;
		}
		if ("phone".equals(action)) {
			return ActionKind.PHONE;
		}
		// Any other action word, an empty one included, falls through to DOWNLOAD.
		return "open".equals(action) ? ActionKind.OPEN : ActionKind.DOWNLOAD;
	}

	@Override
	public boolean equals(Object o) {
		// Items with the same id are equal even when their title or url differ, so a later copy
		// from the server counts as already shown.
		return o instanceof Item && String.valueOf(id).equals(((Item) o).id);
	}

	@Override
	public int hashCode() {
		return String.valueOf(id).hashCode();
	}
}
