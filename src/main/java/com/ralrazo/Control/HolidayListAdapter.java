/*
 * Adapter for the holiday detail list. It shows each HolidayItem as a title line and a detail
 * line. setData swaps the list and redraws the rows.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.R;

import java.util.ArrayList;

/**
 * The rows of the holiday detail screen (HolidayItem): type 1 lists one festival over the years,
 * type 2 the festivals of one year.
 */
public class HolidayListAdapter extends BaseAdapter {
	private final Context context;
	private final int type;
	private ArrayList items = new ArrayList();

	public HolidayListAdapter(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/** A null list (the load failed) shows no rows. */
	public void setData(ArrayList list) {
		// The given list itself is kept, not a copy.
		items = list == null ? new ArrayList() : list;
		notifyDataSetChanged();
	}

	public int getDataCount() {
		return items.size();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextHolder holder;
		// A new row caches its two TextViews in a TextHolder tag, so reused rows skip
		// findViewById.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.holiday_detail_item, parent, false);
			holder = new TextHolder(this);
			holder.title = (TextView) view.findViewById(R.id.holiday_item_title);
			holder.summary = (TextView) view.findViewById(R.id.holiday_item_detail);
			view.setTag(holder);
		} else {
			holder = (TextHolder) view.getTag();
		}
		HolidayItem item = (HolidayItem) items.get(position);
		// Title and subtitle are joined with two spaces.
		holder.title.setText(item.title + "  " + item.subtitle);
		holder.summary.setText(item.detail);
		return view;
	}
}
