/*
 * Plain holder for a title, subtitle, extra text, an entry list and an enabled flag, each filled
 * through its own setter. Nothing is validated, so each string and the list stay null and the flag
 * stays false until set, and readers must handle those defaults.
 */
package com.nd.commplatform.login.ui;

public class DetailInfo {
	private String title;

	private String subtitle;
	private java.util.List entries;
	public DetailInfo() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setEntries(java.util.List entries) {
		this.entries = entries;
	}

	private boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getTitle() {
		return title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	private String extra;

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public java.util.List getEntries() {
		return entries;
	}

	public String getExtra() {
		return extra;
	}

}
