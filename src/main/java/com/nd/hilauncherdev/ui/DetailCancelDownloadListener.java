/*
 * Cancels the download of the theme shown in the detail activity, found by its server theme id,
 * and then dismisses the activity's dialog.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 取消下载监听器
 *
 */
class DetailCancelDownloadListener implements android.view.View.OnClickListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailCancelDownloadListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		ThemeAppDownUtil.cancel(detailActivity, detailActivity.serThemeId);
		detailActivity.dialog.dismiss();
	}
}
