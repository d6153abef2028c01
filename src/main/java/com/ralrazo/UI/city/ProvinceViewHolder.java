/*
 * Caches a province row's name TextView so ProvinceAdapter avoids repeated lookups.
 */
package com.ralrazo.UI.city;

import android.widget.TextView;

/**
 * 省份列表的 item 资源缓存
 */
class ProvinceViewHolder {
	final ProvinceAdapter adapter;
	TextView nameView;
	
	ProvinceViewHolder(ProvinceAdapter adapter) {
		this.adapter = adapter;
	}
}
