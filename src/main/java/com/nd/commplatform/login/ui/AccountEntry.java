/*
 * Row state for the account list. name and last are fixed at construction, while expanded starts
 * false and is the only value that can change.
 */
package com.nd.commplatform.login.ui;

/**
 * One row of the account-manage list: an account name, whether its row is opened to show the
 * delete button, and whether it is the last row (the account signed in now).
 */
final class AccountEntry {
	private final String name;
	private final boolean last;
	private boolean expanded;

	AccountEntry(String name, boolean last) {
		this.name = name;
		this.last = last;
	}

	String getName() {
		return name;
	}

	boolean isLast() {
		return last;
	}

	boolean isExpanded() {
		return expanded;
	}

	void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
