/*
 * Holds the list position a row currently shows; only package code can set it, while any code can
 * read it.
 */
package com.nd.commplatform.login.ui;

/**
 * A row of a paged list and the position it shows.
 */
public class ListItemHolder {
	private int position;

	public int getPosition() {
		return position;
	}

	void setPosition(int position) {
		this.position = position;
	}
}
