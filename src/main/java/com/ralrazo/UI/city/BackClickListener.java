/*
 * Finishes CityAddAty when the view with id btn_back is clicked; clicks arriving from views with
 * any other id are ignored.
 */
package com.ralrazo.UI.city;

import android.view.View;

import com.torlenor.weather.R;

/**
 * Back 按钮点击事件
 */
class BackClickListener implements View.OnClickListener {
	final CityAddAty activity;
	
	BackClickListener(CityAddAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:activity.finish();
			break;
		default: // do nothing
			break;
		}
	}

}
