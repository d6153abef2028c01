/*
 * Public fields for one theme category: its numeric id, name and cover picture link.
 */
package com.nd.hilauncherdev.shop.api6.model;

/**
 * 主题分类
 */
public class ThemeCataItem {
	public int catId;
	public String catName;
	public String coverUrl;
}
