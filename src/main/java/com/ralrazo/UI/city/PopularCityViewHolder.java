package com.ralrazo.UI.city;

import android.widget.TextView;

/**
 * 热门城市 GridView 的 item 资源缓存
 */
class PopularCityViewHolder {
	/**
	 * Holds the adapter that created it; only nameView is cached.
	 */
	final PopularCityAdapter adapter;
	TextView nameView;
	
	PopularCityViewHolder(PopularCityAdapter adapter) {
		this.adapter = adapter;
	}
}
