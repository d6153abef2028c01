/*
 * Binds the day's task list: the panel owns a ListView, a TaskListAdapter and a click listener
 * that opens a task. Callers pass a date and a list to setData, which stores the date, swaps the
 * adapter's data and then resizes the list view.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.UI.R;
import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.AppUiHelper;

import java.util.ArrayList;

public class TaskListPanel 
		implements View.OnClickListener, TaskListListener {
	private View root;
	private ListView listView;
	Activity activity;

	private PanelListener listener;
	private DateInfo date;
	TaskListAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener = new TaskItemClickListener(this);
	
	public TaskListPanel(Activity act, View r, PanelListener lsn) {
		this.activity = act;
		this.root = r;
		this.listener = lsn;
		bindViews();
	}

	private void bindViews() {
		this.listView = (ListView) root.findViewById(R.id.listView);
		adapter = new TaskListAdapter(activity, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	private void hideEmptyHint() {
		AppUiHelper.resizeListViewHeight(listView, false);
	}

	public void setData(DateInfo date, ArrayList tasks) {
		this.date = new DateInfo(date);
		adapter.setData(tasks);
		// Resizing runs after the adapter has the new rows, so AppUiHelper.resizeListViewHeight
		// measures the current list.
		hideEmptyHint();
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}

}
