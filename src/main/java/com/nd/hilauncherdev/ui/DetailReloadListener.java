/*
 * Retry handler that loads the theme detail again by server theme id inside onClick and posts it
 * to the handler as message 1; a null result there shows an error toast.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

import com.nd.hilauncherdev.shop.api6.model.ThemeDetail;

/**
 * 重试加载数据
 *
 */
class DetailReloadListener implements android.view.View.OnClickListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailReloadListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		ThemeDetail mThemeDetail = detailActivity.loadThemeDetailByThemeId(detailActivity.serThemeId);
		detailActivity.handler.obtainMessage(1, mThemeDetail).sendToTarget();
	}
}
