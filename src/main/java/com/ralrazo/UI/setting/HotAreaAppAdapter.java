/*
 * List adapter for the launcher-app picker: each row shows an app name and is styled as selected
 * when its package and app name both match the activity's packageName and appName. Rows keep a
 * ViewHolder in their tag, so recycled views are restyled on every bind.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.LaunchTarget;
import com.ralrazo.R;

import java.util.List;

class HotAreaAppAdapter extends ArrayAdapter {
	
	final UIHotAreaAppListAty activity ;
	List items ;
	private Context context;
	
	public HotAreaAppAdapter( final UIHotAreaAppListAty activity, Context context, int textViewResourceId, List objects ){
		super(context, textViewResourceId, objects);
		this.activity = activity ;
		items = objects;
		this.context = context;
	}
	
	/**
	 * Each branch sets color, background and state together, so a recycled row never keeps a
	 * previous row's styling; state is 1 when selected, 0 otherwise. activity.packageName and
	 * appName must be non-null because equals is called on them.
	 */
	private void updateSelection( ViewHolder holder, LaunchTarget item) {
		if (activity.packageName.equals(item.getPackageName())
				&& activity.appName.equals(item.getAppName())) {
			holder.title.setTextColor(0xff4da300);
			holder.icon
					.setBackgroundResource(R.drawable.default_schedule_background_click);
			holder.state = 1;
		} else {
			holder.title.setTextColor(0xff333333);
			holder.icon
					.setBackgroundResource(R.drawable.default_schedule_background);
			holder.state = 0;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LaunchTarget item = (LaunchTarget) getItem(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.settings_hotarea_item, null);
			ViewHolder holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.item_title);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
			holder.title.setText(item.getAppName());
			updateSelection(holder, item);
			convertView.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.title.setText(item.getAppName());
			updateSelection(holder, item);
		}
		return convertView;
	}

}
