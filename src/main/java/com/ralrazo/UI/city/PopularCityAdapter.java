/*
 * Grid adapter for the popular cities. Each cell shows the getCode text of one NameCodeAlias and
 * reuses recycled views through a PopularCityViewHolder kept in the view's tag. Border lines are
 * switched on by position, treating the grid as four columns.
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

import java.util.List;

/**
 * 热门城市的数据适配器
 */
public class PopularCityAdapter extends BaseAdapter {
	
	private Context context;
	private List cities;
	
	public PopularCityAdapter(Context context, List cities) {
		this.context = context;
		this.cities = cities;
	}

	@Override
	public int getCount() {
		return cities.size();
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
		PopularCityViewHolder viewHolder;
		// A fresh cell is inflated only when no recycled view is offered; otherwise the cached
		// holder avoids repeated findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.city_city_add_grid_cities_item, null);
			viewHolder = new PopularCityViewHolder(this);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.text_city_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PopularCityViewHolder) convertView.getTag();
		}
		// show border lines according to position
		if (position == 0) {
			convertView.findViewById(R.id.line_horizon_up).setVisibility(View.VISIBLE);
		}
		// position % 4 gives the column. Position 5 is column 1, so both its left and right lines
		// are shown, while position 4 (column 0) gets no left line and position 7 (column 3) gets
		// no right line.
		if (position % 4 != 0) {
			convertView.findViewById(R.id.line_vertical_left).setVisibility(View.VISIBLE);
		}
		if (position % 4 != 3) {
			convertView.findViewById(R.id.line_vertical_right).setVisibility(View.VISIBLE);
		}
		
		// draw city name
		NameCodeAlias city = (NameCodeAlias) cities.get(position);
		viewHolder.nameView.setText(city.getCode());
		
		return convertView;
	}
}
