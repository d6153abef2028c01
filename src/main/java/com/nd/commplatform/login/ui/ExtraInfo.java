/*
 * Plain holder of three strings, text, url and note, each with a getter and setter; BaseRequest
 * keeps one as its detail.
 */
package com.nd.commplatform.login.ui;

public class ExtraInfo {

	protected String text;
	
	protected String url;
	
	protected String note;
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	
}
