/*
 * Mutable holder for a list entry's title, links and texts, filled through setters or the
 * four-argument constructor and read back through getters.
 */
package com.ralrazo.CommData;

public class ItemData {

	/**
	 * Fields start as null, not empty text, so callers must check for null before using any
	 * getter's result.
	 */
	private String url = null;
	private String iconUrl = null;
	private String subtitle = null;
	private String summary = null;
	private String note = null;
	private String label = null;
	private String tag = null;
	private String title = null;
	private String extra = null;
	private int count = 0;
	private int index;

	public String getTitle() {
		return title;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Leaves every string null and count at 0.
	 */
	public ItemData() {
	}

	/**
	 * Maps body to summary and url2 to url; all other fields keep their null or zero defaults.
	 */
	public ItemData(String subTitle, String iconUrl, String body, String url2) {
		this.iconUrl = iconUrl;
		this.subtitle = subTitle;
		this.summary = body;
		this.url = url2;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getExtra() {
		return extra;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getLabel() {
		return label;
	}

	public String getTag() {
		return tag;
	}

}
