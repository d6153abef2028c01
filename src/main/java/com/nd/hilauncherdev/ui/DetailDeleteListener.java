/*
 * Click handler that passes a delete request to the detail activity's delete method, leaving all
 * delete behaviour to the activity.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * 删除监听器
 *
 */
class DetailDeleteListener implements android.view.View.OnClickListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailDeleteListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		detailActivity.delete();
	}
}
