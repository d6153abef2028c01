/*
 * Immutable holder of one nickname, set once in the constructor and possibly null.
 */
package com.nd.commplatform.login.ui;

/**
 * The account's nickname, as the bind page asks it back from the platform.
 */
public class BindResponse {
	private final String nickName;

	public BindResponse(String nickName) {
		this.nickName = nickName;
	}

	public String getNickName() {
		return nickName;
	}
}
