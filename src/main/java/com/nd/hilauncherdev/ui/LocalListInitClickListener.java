/*
 * Click handler that calls the local list's initView again to rebuild its view.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 初始化开关事件
 * 
 */
class LocalListInitClickListener implements View.OnClickListener {
	final ThemeShopV6LocalList list;

	LocalListInitClickListener(ThemeShopV6LocalList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		this.list.initView();
	}
}
