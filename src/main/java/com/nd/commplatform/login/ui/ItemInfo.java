package com.nd.commplatform.login.ui;

/**
 * Plain holder of title, subtitle, count and extra text; count starts at 0 until set.
 */
public class ItemInfo{
	
	/** 标题 */
	private String title;
	/** 副标题 */
	private String subtitle;
	/** 数量 */
	private int count;
	/** 额外信息 */
	private String extra;

	/**
	 * 返回标题
	 * 
	 * @return 标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置数量
	 *
	 * @param count 数量
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 设置标题
	 * 
	 * @param title 标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 返回副标题
	 * 
	 * @return 副标题
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * 设置副标题
	 * 
	 * @param subtitle 副标题
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * 返回整型数量
	 * 
	 * @return 整型数量
	 */
	public int getCount() {
		return count;
	}
	
	/**
	 * 设置额外信息
	 *
	 * @param extra 额外信息
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * 返回额外信息
	 *
	 * @return 额外信息
	 */
	public String getExtra() {
		return extra;
	}

}
