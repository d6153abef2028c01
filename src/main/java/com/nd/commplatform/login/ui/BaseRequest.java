/*
 * Data holder for a request type, an ExtraInfo detail, a title and a summary, plus shared int
 * constants. ListBasedRequest and ListBasedResponse extend it with an item list.
 */
package com.nd.commplatform.login.ui;

public class BaseRequest {
	
	/**
	 * Has the low 24 bits set.
	 */
	public static final int MASK_ALL = 0xffffff;
	
	/**
	 * The ten ACTION values are the consecutive integers 0x2711 through 0x271a, declared out of
	 * order.
	 */
	public static final int ACTION_QUERY_ACCOUNTS = 0x2712;
	public static final int ACTION_BIND = 0x2714;
	public static final int ACTION_UNBIND = 0x2716;
	public static final int ACTION_CHECK = 0x2718;
	public static final int ACTION_REFRESH = 0x271a;
	public static final int ACTION_LOGIN = 0x2713;
	public static final int ACTION_VERIFY = 0x2717;
	public static final int ACTION_QUERY_INFO = 0x2711;
	public static final int ACTION_SYNC = 0x2715;
	public static final int ACTION_CANCEL = 0x2719;
	
	public static final int FLAG_DEFAULT = 1;
	
	
	public static final int TYPE_BIND = 2;
	public static final int TYPE_UNBIND = 3;
	
	protected int type;
	protected ExtraInfo detail;
	protected String title;
	protected String summary;
	
	public void setType(int type) {
		this.type = type;
	}
	
	public void setDetail(ExtraInfo detail) {
		this.detail = detail;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public int getType() {
		return type;
	}
	
	public void setSummary(String summary) {
		this.summary = summary;
	}

	public ExtraInfo getDetail() {
		return detail;
	}

	public String getTitle() {
		return title;
	}
	
	public String getSummary() {
		return summary;
	}
	
}
