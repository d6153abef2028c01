/*
 * Parses one section object into a level, a text and a list of ConfigEntry objects. Every entry
 * gets the same owner ConfigBean that this section was built with. count always equals the size of
 * entries once parsing ends.
 */
package com.telmemex.assistant.mobile.market.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of an app's security and notice info (scan result, ads, privacy): its level (0 none,
 * 1 safe .. 4), summary text and entries.
 */
public class ConfigProvider {
	/**
	 * Passed on to each ConfigEntry that parseProvider creates, so all entries of a section share
	 * one owner.
	 */
	final ConfigBean owner;
	public int level;
	public String text;
	public int count;
	public List entries = new ArrayList();

	public ConfigProvider(ConfigBean owner) {
		this.owner = owner;
	}

	/** Keys level, text and items (each a ConfigEntry); count is the number of items. */
	public void parseProvider(JSONObject json) {
		level = json.optInt("level");
		text = json.optString("text");
		JSONArray items = json.optJSONArray("items");
		// A missing or non-array "items" key gives null here, and the loop then runs zero times.
		// The section then has no entries and count 0.
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			// Array elements that are not objects are skipped and do not count.
			if (item != null) {
				ConfigEntry entry = new ConfigEntry(owner);
				entry.parseEntry(item);
				entries.add(entry);
			}
		}
		// Set from the list, not from items.length(), so skipped elements are left out of the
		// count, and entries added by an earlier parse of the same object are counted as well.
		count = entries.size();
	}
}
