/*
 * The two kinds of theme list a list page can be opened with.
 */
package com.nd.hilauncherdev.shop.api6.model;

/**
 * What a theme list shows: the newest themes or one category's themes.
 */
public enum ThemeCataEnum {
	NEW_THEME, THEMECATAGORY
}
