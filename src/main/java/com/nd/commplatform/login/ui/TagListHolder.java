package com.nd.commplatform.login.ui;

import java.util.List;

/**
 * 标签列表包装类。
 * 
 *
 */
public class TagListHolder {

	/**
	 * Holds the tag list as a raw List; nothing here checks or copies its element type.
	 */
	private List tags;
	
	/** 原始文本 */
	private String title;
	
	private List extras;

	/**
	 * 返回文本标签列表集合。
	 * 
	 * @return 文本标签列表集合。
	 */
	public List getTags() {
		return tags;
	}
	
	/**
	 * 设置原始文本。
	 * 
	 * @param title 原始文本
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 设置文本标签列表集合。
	 * 
	 * @param tags 文本标签列表集合
	 */
	public void setTags(List tags) {
		this.tags = tags;
	}

	/**
	 * 返回原始文本。
	 * 
	 * @return 原始文本
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Extras are stored by reference, so later changes to the passed list show through the getter.
	 */
	public void setExtras(List extras) {
		this.extras = extras;
	}

	public List getExtras() {
		return extras;
	}
}
