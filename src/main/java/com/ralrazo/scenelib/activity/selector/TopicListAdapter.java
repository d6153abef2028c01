/*
 * Renders the panel's shared items list as topic rows. It reads items straight from the panel, so
 * each notifyDataSetChanged picks up new selections.
 */
package com.ralrazo.scenelib.activity.selector;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrazo.scenelib.R;

import java.util.ArrayList;

public class TopicListAdapter extends BaseAdapter {
	final TopicPanel panel;

	TopicListAdapter(TopicPanel panel, ArrayList items) {
		super();
		this.panel = panel;
	}

	@Override
	public int getCount() {
		return panel.items.size();
	}

	@Override
	public Object getItem(int position) {
		return panel.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are simply positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((Activity) panel.context).getLayoutInflater().inflate(
					R.layout.common_list_item, null);
		}

		TextView titleText = (TextView) convertView.findViewById(R.id.title);
		TopicItem item = (TopicItem) panel.items.get(position);

		// Row 0 is the no-topic entry with a fixed label. Drawing it also sets the panel's button,
		// which is selected only when a real topic is chosen.
		if (position == 0) {
			titleText.setText("暂不参与话题");
			if (item.selected) {
				panel.button.setSelected(false);
			} else {
				panel.button.setSelected(true);
			}
		} else {
			// Other rows wrap the title in hash signs; a title of news shows as #news#.
			titleText.setText("#" + item.topic.title + "#");
		}

		// Both branches set a color because a recycled view keeps whatever color it had last.
		if (item.selected) {
			titleText.setTextColor(panel.context.getResources().getColor(
					R.color.green_highlight_color));

		} else {
			titleText.setTextColor(panel.context.getResources().getColor(
					R.color.common_text_color_black));
		}

		return convertView;
	}
}
