/*
 * Holder for an item's id, title, description, width, height and type.
 */
package com.telmemex.assistant.mobile.market.bean;

public class ItemDetail {

    private int id;
	
	private String title;

	private String description;
	
	private int width;
	
	private int height;
	
	private int type;

	/**
	 * title is the only field with a getter; the other fields can be set but not read through this
	 * class.
	 */
	public String getTitle() {
		return title;
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
}
