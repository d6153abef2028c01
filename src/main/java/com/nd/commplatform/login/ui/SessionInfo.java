/*
 * Mutable holder for an account name, a token and enabled/visible flags, with no validation.
 */
package com.nd.commplatform.login.ui;

public class SessionInfo {	
	
	private String accountName;
	private boolean enabled;
	private boolean visible;
	private String token;
	
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public boolean isVisible() {
		return visible;
	}
	public String getToken() {
		return token;
	}

}
