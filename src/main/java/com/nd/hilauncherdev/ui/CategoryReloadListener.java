/*
 * Retry handler for a failed load: it reloads the category data by calling loadCategory on the
 * category view again.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 加载失败时重试
 *
 */
class CategoryReloadListener implements View.OnClickListener {
	final ThemeShopV2ForCategoryView categoryView;
	
	CategoryReloadListener(ThemeShopV2ForCategoryView categoryView) {
		this.categoryView = categoryView;
	}
	
	@Override
	public void onClick(View v) {
		categoryView.loadCategory();
	}
}
