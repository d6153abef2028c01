/*
 * Click handler that closes the theme detail screen by finishing the detail activity it was
 * created with.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 关闭页面监听器
 *
 */
class DetailCloseListener implements android.view.View.OnClickListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailCloseListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		detailActivity.finish();
	}
}
