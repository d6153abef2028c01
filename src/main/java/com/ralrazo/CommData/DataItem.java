/*
 * A named item with a title, a checked flag and an untyped data payload; callers must cast what
 * getData returns back to the type they stored.
 */
package com.ralrazo.CommData;

public class DataItem {
	private String name;
	private String title;
	private Object data;
	private boolean checked;
	
	public String getName() {
		return name;
	}
	public void setData(Object data) {
		this.data = data;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setChecked(boolean check) {
		checked = check;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public boolean isChecked() {
		return checked;
	}
	public Object getData() {
		return data;
	}
	
}
