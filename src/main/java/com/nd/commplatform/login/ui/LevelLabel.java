package com.nd.commplatform.login.ui;

/**
 * Like LevelInfo, but carries a label instead of a title.
 */
public class LevelLabel {

	/** 等级级别名字 */
	private String name;
	
	/** 等级标签*/
	private String label;
	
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
	 * 返回等级标签。
	 * 
	 * @return 等级标签。
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 设置等级标签
	 * 
	 * @param label 等级标签
	 */
	public void setLabel(String label) {
		this.label = label;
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
