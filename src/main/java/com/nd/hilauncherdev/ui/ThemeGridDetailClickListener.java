/*
 * Opens ThemeShopV6DetailActivity for one theme from the local list grid, passing the theme id as
 * the "themeid" extra.
 */
package com.nd.hilauncherdev.ui;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到主题详情页
 * 
 */
class ThemeGridDetailClickListener implements View.OnClickListener {
	final ThemeShopV6LocalList.ThemeGridViewAdapter adapter;
	private final String themeId;

	ThemeGridDetailClickListener(
			ThemeShopV6LocalList.ThemeGridViewAdapter adapter, String themeId) {
		this.adapter = adapter;
		this.themeId = themeId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent().setClass(adapter.localList.ctx,
				ThemeShopV6DetailActivity.class);
		intent.putExtra("themeid", this.themeId);
		// NEW_TASK lets the context start the activity even when it is not an Activity; CLEAR_TOP
		// removes activities above an existing instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		adapter.localList.ctx.startActivity(intent);
	}
}
