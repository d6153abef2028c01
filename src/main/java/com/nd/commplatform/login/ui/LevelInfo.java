package com.nd.commplatform.login.ui;

/**
 * Level within a named grade; level starts at 0 until set.
 */
public class LevelInfo {

	/** 等级级别名字 */
	private String name;
	
	/** 等级标题 */
	private String title;
	
	/** 每个级别内的等级信息。表示几级 */
	private int level;

	/**
	 * 返回等级级别名字
	 * 
	 * @return 等级级别名字
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置每个级别内的等级信息。
	 * 
	 * @param level 每个级别内的等级信息。
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 设置等级级别名字
	 * 
	 * @param name 等级级别名字
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 返回等级标题。
	 * 
	 * @return 等级标题
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置等级标题
	 * 
	 * @param title 等级标题
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 返回每个级别内的等级信息。表示几级
	 * 
	 * @return 每个级别内的等级信息
	 */
	public int getLevel() {
		return level;
	}
}
