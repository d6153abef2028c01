/*
 * List adapter for the province rows. Each row shows the getCode text of the NameCodeAlias at the
 * same index of the Vector, and rows reuse recycled views through a ProvinceViewHolder stored in
 * the view's tag.
 */
package com.ralrazo.UI.city;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.NameCodeAlias;
import com.torlenor.weather.R;

import java.util.Vector;

/**
 * 省份列表的数据适配器
 */
public class ProvinceAdapter extends BaseAdapter {
	
	private Context context;
	private Vector provinces;
	
	public ProvinceAdapter(Context context, Vector provinces) {
		this.context = context;
		this.provinces = provinces;
	}

	@Override
	public int getCount() {
		return provinces.size();
	}

	@Override
	public Object getItem(int position) {
		/* useless */
		return null;
	}

	@Override
	public long getItemId(int position) {
		/* useless */
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProvinceViewHolder viewHolder;
		// Inflating only when no recycled row is given, and otherwise reading the holder from the
		// tag, keeps scrolling from repeating the layout inflation and view lookup.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.city_city_add_list_province_item, null);
			viewHolder = new ProvinceViewHolder(this);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.text_province_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ProvinceViewHolder) convertView.getTag();
		}

		// draw province name
		NameCodeAlias province = (NameCodeAlias) provinces.get(position);
		viewHolder.nameView.setText(province.getCode());
		
		return convertView;
	}
}
