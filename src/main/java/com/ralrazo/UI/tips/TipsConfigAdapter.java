/*
 * Supplies the rows of the tips config list. Each row shows an OptionItem's label and, except for
 * type 4, a checkbox bound to its enabled flag. Rows are recycled through a TipsViewHolder kept in
 * the row view's tag.
 */
package com.ralrazo.UI.tips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrazo.CommData.OptionItem;
import com.ralrazo.UI.R;

import java.util.ArrayList;

class TipsConfigAdapter extends BaseAdapter {
	
	final UIPopTipsConfigAty owner;
	private Context context;
	/**
	 * Holds the OptionItems shown. When it is null, getCount returns 0 and no rows appear.
	 */
	private ArrayList items;

	public TipsConfigAdapter(UIPopTipsConfigAty activity, Context context,
			ArrayList myList) {
		super();
		owner = activity;
		this.context = context;
		items = myList;
	}

	public int getCount() {
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position) {
		// A position at or past the list's size gives null, and getView then returns null for that
		// row.
		return items != null && position < items.size() ? items.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		TipsViewHolder holder;
		OptionItem optItem = (OptionItem) getItem(position);
		if (optItem == null) return null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// attachToRoot is false so the ListView can add the row itself while the parent's
			// layout params still apply.
			convertView = inflater.inflate(R.layout.tips_item_config, parent,
					false);

			holder = new TipsViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.tips_title);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.config_check_box);
			convertView.setTag(holder);
		} else {
			holder = (TipsViewHolder) convertView.getTag();
		}

		holder.title.setText(optItem.label);
		// Type 4 rows hide the checkbox and do not touch its tag or listener.
		if (optItem.type == 4) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The listener is cleared before setChecked. Otherwise a recycled row's listener would
			// fire, and the new item's stored state would be written back to the user module as a
			// user change.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setTag(optItem);
			holder.checkBox.setChecked(optItem.enabled);
			holder.checkBox.setOnCheckedChangeListener(owner.checkedChangeListener);
		}
		return convertView;
	}

}
