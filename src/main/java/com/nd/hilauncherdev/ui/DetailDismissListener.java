/*
 * Click handler that only dismisses the detail activity's current dialog; unlike the
 * cancel-download listener, it stops no download.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

/**
 * dialog消失监听器
 *
 */
class DetailDismissListener implements android.view.View.OnClickListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailDismissListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onClick(View v) {
		detailActivity.dialog.dismiss();
	}
}
