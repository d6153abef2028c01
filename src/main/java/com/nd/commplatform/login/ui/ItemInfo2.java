/*
 * Plain holder of name, value and extra strings plus an enabled flag. The flag starts true, so an
 * item counts as enabled until setEnabled(false) is called.
 */
package com.nd.commplatform.login.ui;

public class ItemInfo2 {

	protected String name;
	
	protected String value;
	
	protected String extra;
	
	protected boolean enabled = true;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getExtra() {
		return extra;
	}
	
	public void setExtra(String extra) {
		this.extra = extra;
	}

	public boolean isEnabled() {
		return enabled;
	}
	
}
