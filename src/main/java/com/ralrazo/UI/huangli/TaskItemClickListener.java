/*
 * Opens the task editor screen for a tapped row of the day's task list, taking the item from the
 * panel's adapter and launching from the panel's activity.
 */
package com.ralrazo.UI.huangli;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.UI.calendar.UICalendarSetTaskAty;
import com.nd.todo.task.entity.CalendarBusiness;

class TaskItemClickListener implements AdapterView.OnItemClickListener {

	final TaskListPanel owner;

	TaskItemClickListener(TaskListPanel panel) {
		owner = panel;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View v, int position, long id) {
		try {
			// Taps are ignored while the adapter reports pending data. Any failure, such as an
			// item that is not a CalendarBusiness, is printed and the tap is dropped.
			if (!owner.adapter.isDataPending()) {
				CalendarAnalytics.onEvent(owner.activity, 170301, "在黄历页面中进入日程详情~");
				Object tag = owner.adapter.getItem(position);
				CalendarBusiness task = (CalendarBusiness) tag;
				Intent intent = new Intent(owner.activity, UICalendarSetTaskAty.class);
				intent.putExtra("task", task);
				// The screen is started for a result with request code 1003, so the activity's
				// result handling must match that code.
				owner.activity.startActivityForResult(intent, 1003);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
