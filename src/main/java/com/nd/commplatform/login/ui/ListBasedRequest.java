/*
 * Adds an untyped item List to the fields BaseRequest holds.
 */
package com.nd.commplatform.login.ui;

import java.util.List;

public class ListBasedRequest extends BaseRequest {

	protected List items;

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}

}
