/*
 * Adds an untyped item List to BaseRequest's fields; the account and platform loads return it.
 */
package com.nd.commplatform.login.ui;

import java.util.List;

public class ListBasedResponse extends BaseRequest {

	protected List items;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
	
}
