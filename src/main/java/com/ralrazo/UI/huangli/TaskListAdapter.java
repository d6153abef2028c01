/*
 * Supplies rows for the day's task list. Each item is a CalendarBusiness, shown as its name and a
 * formatted end time, with a stripe color picked from four by row position. setData replaces the
 * list and clears the pending state that the click listener checks. formatTime turns the stored
 * date-time strings into the device's clock format.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.todo.task.entity.CalendarBusiness;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TaskListAdapter extends BaseAdapter {
	private ArrayList items;
	private ArrayList pendingItems = new ArrayList();
	private boolean dataPending = false;
	private Context context;
	private TaskListListener listener;

	public TaskListAdapter(Context ctx, TaskListListener listener) {
		context = ctx;
		this.listener = listener;
	}

	/**
	 * Strings of 15 characters or fewer, and times whose part from index 11 is 23:59:59, show the
	 * all-day label. Others are parsed as yyyy-MM-dd HH:mm:ss and reformatted, so a time part of
	 * 14:05:00 shows as 14:05 on a 24-hour device, or as 02:05 with the locale's PM marker
	 * otherwise. If parsing fails, characters 11 to 15 are shown as they are.
	 */
	String formatTime(String time) {
		String text = "";
		if (time.length() <= 15) {
			text = "全天";
		} else {
			if (time.substring(11).equals("23:59:59")) {
				text = "全天";
			} else {
				String timeFormat;
				if (DateFormat.is24HourFormat(context)) {
					timeFormat = "HH:mm";
				} else {
					timeFormat = "hh:mm aa";
				}
				try {
					java.text.DateFormat.getDateInstance();
					Date UtilDateEnd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
					text = new SimpleDateFormat(timeFormat).format(UtilDateEnd);
				} catch (Exception ex) {
					text = time.substring(11).substring(0, 5);
				}
			}
		}
		return text;
	}

	int stripeColor1 = 0xFFFB715B;
	int stripeColor2 = 0xFFFFAC0E;
	int stripeColor3 = 0xFF0EADFF;
	int stripeColor4 = 0xFF29D365;

	/**
	 * The list is held by reference; null is allowed and shows as an empty list.
	 */
	public void setData(ArrayList arr) {
		pendingItems.clear();
		dataPending = false;
		items = arr;
		this.notifyDataSetChanged();
	}

	public boolean isDataPending() {
		return dataPending;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position past the end, or a missing list, yields null rather than throwing.
		return items != null && position < items.size() ? items.get(position)
				: null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarBusiness tk = (CalendarBusiness) items.get(position);
		TaskItemHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.hl_task_item,
					parent, false);
			holder = new TaskItemHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.task_title_text);
			holder.timeView = (TextView) convertView.findViewById(R.id.task_time_text);
			View stripeView = convertView.findViewById(R.id.task_stripe_view);
			// The stripe color is picked only when a row view is first inflated, cycling through
			// the four colors by position modulo 4, so a recycled view keeps its original stripe.
			if ((position % 4) == 0) {
				stripeView.setBackgroundColor(stripeColor1);
			} else if ((position % 4) == 1) {
				stripeView.setBackgroundColor(stripeColor2);
			} else if ((position % 4) == 2) {
				stripeView.setBackgroundColor(stripeColor3);
			} else if ((position % 4) == 3) {
				stripeView.setBackgroundColor(stripeColor4);
			}
			convertView.setTag(holder);
		} else {
			holder = (TaskItemHolder) convertView.getTag();
		}

		holder.position = position;
		// Tasks show their endtime and schedules their end field, and both pass through
		// formatTime.
		if (tk instanceof Task) {
			Task task = (Task) tk;
			holder.titleView.setText(task.name);
			String s = formatTime(task.endtime);
			holder.timeView.setText(s);
		} else if (tk instanceof Schedule) {
			Schedule task = (Schedule) tk;
			holder.titleView.setText(task.name);
			String s = formatTime(task.end);
			holder.timeView.setText(s);
		}

		return convertView;
	}
}
