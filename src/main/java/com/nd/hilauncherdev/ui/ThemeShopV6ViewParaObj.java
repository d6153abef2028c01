/*
 * Serializable parameters for opening a theme list page, with public fields set directly by the
 * caller.
 */
package com.nd.hilauncherdev.ui;

import com.nd.hilauncherdev.shop.api6.model.ThemeCataEnum;

import java.io.Serializable;

/**
 * What a theme list page shows: its title, the kind of list and the category id.
 */
public class ThemeShopV6ViewParaObj implements Serializable {

	private static final long serialVersionUID = 1L;

	public String title;
	public ThemeCataEnum themeCataEnum;
	public int rid;
}
