/*
 * Pairs a list of items with a message string; both stay null until their setters run, and neither
 * value is checked.
 */
package com.nd.commplatform.login.ui;

public class ItemsMessage {

	private java.util.List items;
	private String message;

	public java.util.List getItems() {
		return items;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setItems(java.util.List items) {
		this.items = items;
	}

	public String getMessage() {
		return message;
	}

}
