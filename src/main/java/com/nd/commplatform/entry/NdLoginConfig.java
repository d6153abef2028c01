/*
 * Plain bean of login settings, with one getter and setter per field and no checks; a new instance
 * holds null strings and false flags.
 */
package com.nd.commplatform.entry;

/**
 * The saved login of the current account: user name, password (when it is to be kept) and
 * whether the SDK signs in by itself at start.
 */
public class NdLoginConfig {
	private String userName;
	/**
	 * password and savePassword are independent fields; setting savePassword false does not clear
	 * password.
	 */
	private String password;
	private boolean autoLogin;
	private boolean savePassword;
	private String url;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
