/*
 * Holds a list together with a count that is set separately; the count is never derived from the
 * list, so the two can disagree.
 */
package com.nd.commplatform.login.ui;

public class CountedList {
	private java.util.List items;
	private int count;

	public CountedList() {
	}

	public java.util.List getItems() {
		return items;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItems(java.util.List items) {
		this.items = items;
	}

	public int getCount() {
		return count;
	}

}
