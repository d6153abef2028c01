/*
 * Mutable pair of a text string and an enabled flag, with no checks.
 */
package com.nd.commplatform.login.ui;

public class ToggleTextState {

	private String text;
	private boolean enabled;
	
	public void setText(String text) {
		this.text = text;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public String getText() {
		return text;
	}	
}
