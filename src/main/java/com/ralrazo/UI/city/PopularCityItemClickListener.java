/*
 * Handles item clicks on CityAddAty's popular-city grid; its handler body is empty, so a click has
 * no effect.
 */
package com.ralrazo.UI.city;

import android.view.View;
import android.widget.AdapterView;

/**
 * 热门城市的点击事件
 */
class PopularCityItemClickListener implements AdapterView.OnItemClickListener {
	final CityAddAty activity;
	
	PopularCityItemClickListener(CityAddAty activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
