/*
 * Handles item clicks on CityAddAty's province list; its handler body is empty, so a click has no
 * effect.
 */
package com.ralrazo.UI.city;

import android.view.View;
import android.widget.AdapterView;

/**
 * 省份 item 点击处理函数
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
	final CityAddAty activity;
	
	ProvinceItemClickListener(CityAddAty activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
