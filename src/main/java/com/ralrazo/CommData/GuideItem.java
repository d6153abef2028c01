/*
 * Serializable holder for one guide entry, filled by DailyGuide through its setters with an icon
 * id, a title, a summary, a detail, a date and a code.
 */
package com.ralrazo.CommData;

import java.io.Serializable;

public class GuideItem implements Serializable {
	private int iconRes;
	private String title = "";
	private String summary = "";
	private String detail = "";
	/**
	 * Starts empty, but DailyGuide passes its sysdate, which is null when the JSON has none.
	 */
	private String date = "";
	private String code;
	
	public void setIconRes(int iconRes) {
		this.iconRes = iconRes;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDate(String date) {
		this.date = date;
	}	
	public void setTitle(String title) {
		this.title = title;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
