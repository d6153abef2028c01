/*
 * Toggle handler for the download pause button. Checking it pauses the download and relabels the
 * button as continue; unchecking resumes the download and relabels it as pause, so the label
 * always names the next action.
 */
package com.nd.hilauncherdev.ui;

import android.widget.CompoundButton;

import com.nd.hilauncherdev.hitheme.R;

/**
 * 暂停按钮切换监听器
 *
 */
class DetailPauseCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ThemeShopV6DetailActivity detailActivity;
	
	DetailPauseCheckListener(ThemeShopV6DetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			detailActivity.pause();
			detailActivity.pauseTxt.setText(detailActivity.getResources().getString(R.string.common_button_continue));
		} else {
			detailActivity.continueDownload();
			detailActivity.pauseTxt.setText(detailActivity.getResources().getString(R.string.common_button_pause));//暂停
		}
	}
}
