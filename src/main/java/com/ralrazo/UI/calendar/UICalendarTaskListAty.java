/*
 * Lists tasks and schedules from TaskRepository, with an edit mode used to delete several items at
 * once. The adapter's edit-mode flag is the shared state: toggleEditMode, exitEditMode and the
 * deselect button change it, and updateToolbarVisibility swaps the title-bar and bottom-bar views
 * to match. onResume reloads only outside edit mode, so selections survive pauses. Tapping an item
 * opens UICalendarSetTaskAty outside edit mode or toggles its selection inside it, and check taps
 * go through onItemCheckChanged, which toggles status and reloads.
 */
package com.ralrazo.UI.calendar;

import com.ralrazo.UI.R;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrazo.Control.CalendarListAdapter;
import com.ralrazo.Control.ItemCheckCallback;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.Widget.calendar.CalWidgetProvider;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.share.TaskRepository;
import com.nd.todo.task.entity.CalendarBusiness;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UICalendarTaskListAty extends UIBaseAty
		implements View.OnClickListener, ItemCheckCallback {
	/**
	 * Package-visible so TaskItemClickListener can read the edit mode and the items.
	 */
	CalendarListAdapter adapter;
	private View cancelView, deselectAllView;
	private ListView listView;
	/**
	 * The most recently loaded list; reloadTasks replaces the reference, and toggleEditMode uses
	 * its size to decide whether edit mode may start.
	 */
	private List taskList = new ArrayList();
	private ImageView editButton;
	private AdapterView.OnItemClickListener itemClickListener = new TaskItemClickListener(this);
	private LinearLayout bottomBar;
	private View selectAllView;

	/**
	 * 处理来自Widget的任务列表点击启动它的情况
	 */
	private void handleAction() {
		// Matches the action against taskListActivityClassName plus the week or month suffix and
		// logs the matching event; a null or unmatched action logs nothing.
		Intent intent = getIntent();
		String action = intent.getAction();
		if (action != null) {
			if (action.equals(new StringBuilder(String
					.valueOf(CalWidgetProvider.taskListActivityClassName))
					.append(CalWidgetProvider.weekSuffix).toString())) {
				CalendarAnalytics.onEvent(this, 420004);
			} else if (action.equals(new StringBuilder(String
					.valueOf(CalWidgetProvider.taskListActivityClassName))
					.append(CalWidgetProvider.monthSuffix).toString())) {
				CalendarAnalytics.onEvent(this, 420104);
			}
		}
	}

	/**
	 * Replaces taskList with what the repository returns, newest first; when that is null,
	 * taskList becomes an empty list and the adapter keeps its old items.
	 */
	private void reloadTasks() {
		TaskRepository repo;
		repo = TaskRepository.getInstance();
		taskList.clear();

		taskList = repo.loadTasksAndSchedules(this, 0);

		if (taskList != null) {
			// Reverses the returned list in place before the adapter receives it.
			Collections.reverse(taskList);
			adapter.setItems(taskList);
		} else {
			taskList = new ArrayList();
		}
	}

	/**
	 * Routes every button through this activity's onClick, which dispatches by view id. The bottom
	 * bar stays hidden until edit mode starts.
	 */
	private void bindViews() {
		adjustViewLayout(R.id.viewbkId);
		listView = (ListView) findViewById(R.id.caltasklist_list);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		bottomBar.setVisibility(View.GONE);
		bottomBar.setOnClickListener(this);
		editButton = (ImageView) findViewById(R.id.object_edit_btn);
		editButton.setOnClickListener(this);
		selectAllView = findViewById(R.id.select_all_view);
		selectAllView.setOnClickListener(this);
		selectAllView.setOnClickListener(this);
		deselectAllView = findViewById(R.id.deselect_all_view);
		deselectAllView.setOnClickListener(this);
		deselectAllView.setOnClickListener(this);
		cancelView = findViewById(R.id.title_back);
		cancelView.setOnClickListener(this);
		findViewById(R.id.list_add_btn).setOnClickListener(this);
		// Passing this activity as the callback is what routes check taps to onItemCheckChanged.
		adapter = new CalendarListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * Confirming calls toggleEditMode. The dialog is only reachable from the bottom bar, which is
	 * visible only in edit mode, so that call runs deleteSelected.
	 */
	private void showDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定要删除记事吗？");
		builder.setTitle("删除提示");
		builder.setPositiveButton(R.string.cancel,
				new DismissDeleteDialogListener(this));
		builder.setNegativeButton("删除", new ConfirmBatchDeleteListener(this));
		builder.create().show();
	}

	/**
	 * 新建日程
	 */
	private void openNewTask() {
		Intent intent = new Intent(this, UICalendarSetTaskAty.class);
		startActivity(intent);
	}

	/**
	 * 切换列表的编辑模式
	 */
	final void toggleEditMode() {
		if (adapter.isEditMode()) {
			// 退出编辑模式,删除任务
			if (!deleteSelected()) {
				// 没有删除任务，退出编辑模式
				adapter.notifyDataSetChanged();
			}
		} else {
			// 切换到编辑模式
			if (taskList.size() > 0) {
				// Edit mode is refused with a toast when the last loaded list is empty.
				adapter.setEditMode(true);
				adapter.notifyDataSetChanged();
			} else {
				Toast.makeText(this, "没有待办数据!", Toast.LENGTH_SHORT).show();
			}
		}
		// Runs after every branch so the title and bottom bars follow the adapter's flag.
		updateToolbarVisibility();
	}

	/**
	 * 更新标题栏
	 */
	private void updateToolbarVisibility() {
		if (adapter.isEditMode()) {
			// 编辑模式,设置视图
			findViewById(R.id.list_add_btn).setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			cancelView.setVisibility(View.GONE);
			selectAllView.setVisibility(View.VISIBLE);
			deselectAllView.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			updateBottomBar();
		} else {
			// 正常模式，设置视图
			findViewById(R.id.list_add_btn).setVisibility(View.VISIBLE);
			editButton.setVisibility(View.VISIBLE);
			cancelView.setVisibility(View.VISIBLE);
			selectAllView.setVisibility(View.GONE);
			deselectAllView.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除用户所选的编辑任务
	 * 
	 * @return 是否删除了任务
	 */
	private boolean deleteSelected() {
		// Deletes each selected item one at a time, leaves edit mode, reloads and refreshes
		// widgets, then returns true. With nothing selected it only clears edit mode and returns
		// false, leaving the redraw to the caller.
		ArrayList selectedItems = adapter.getSelectedItems();
		if (selectedItems.size() > 0) {
			Iterator iterator = selectedItems.iterator();
			while (iterator.hasNext()) {
				CalendarBusiness task = (CalendarBusiness) iterator.next();
				TaskRepository.getInstance().deleteBusiness(this, task);
			}
			adapter.setEditMode(false);
			reloadTasks();
			WidgetUtils
					.sendRefresh(this, 11);
			return true;
		} else {
			adapter.setEditMode(false);
			return false;
		}
	}

	/**
	 * Called after each selection change: the selector background shows when at least one item is
	 * selected, and plain grey shows otherwise.
	 */
	final void updateBottomBar() {
		if (adapter.getSelectedItems().size() > 0) {
			bottomBar.setBackgroundResource(R.drawable.button_family_add_selector);
		} else {
			bottomBar.setBackgroundColor(Color.parseColor("#dedede"));
		}
	}

	/**
	 * 退出编辑模式，不在编辑模式时关闭页面
	 * 
	 * @return 是否关闭了页面
	 */
	private boolean exitEditMode() {
		// For example, in edit mode it leaves that mode, keeps the page open and returns false;
		// otherwise it finishes the page and returns true.
		boolean exited = false;
		if (adapter.isEditMode()) {
			adapter.setEditMode(false);
			adapter.notifyDataSetChanged();
			updateToolbarVisibility();
		} else {
			finish();
			WidgetUtils.sendRefresh(this, 11);
			exited = true;
		}
		return exited;
	}

	/**
	 * 实现ItemCheckCallback的方法,响应列表项的check点击
	 */
	public boolean onItemCheckChanged(CalendarBusiness object, boolean checked) {
		// Status is toggled only for Task or Schedule objects, and the list is reloaded only when
		// the repository reports success.
		boolean result = false;
		if (object instanceof Task) {
			// 切换待办事项的状态
			result = TaskRepository.getInstance().toggleTaskStatus(this, (Task)object);
		} else if (object instanceof Schedule) {
			// 切换日程的状态
			result = TaskRepository.getInstance().toggleScheduleStatus(this, (Schedule)object);
		}
		if (result) {
			reloadTasks();	
		}
		return false;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.title_back:
			exitEditMode();
			break;
		case R.id.object_edit_btn:// 切换编辑模式
			toggleEditMode();
			break;
		// Marks every item selected and refreshes the bottom bar so it shows as active.
		case R.id.select_all_view:// 全选项目
			adapter.selectAll();
			adapter.notifyDataSetChanged();
			updateBottomBar();
			break;
		// Leaves edit mode without deleting anything.
		case R.id.deselect_all_view:// 退出编辑模式
			adapter.setEditMode(false);
			adapter.notifyDataSetChanged();
			updateToolbarVisibility();
			updateBottomBar();
			break;
		case R.id.list_add_btn:// 增加新任务
			openNewTask();
			break;
		case R.id.bottom_bar:// 删除所选项目
			// An empty selection gets a toast instead of the confirmation dialog.
			if (adapter.getSelectedItems().size() == 0) {
				Toast.makeText(this, "您还没选择要删除的记事", Toast.LENGTH_SHORT)
						.show();
			} else {
				showDeleteDialog();
			}
		default:
			break;
		}
	}

	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// No load happens here; onResume follows onCreate and fills the list.
		CalendarAnalytics.onEvent(this, 170204);

		setContentView(R.layout.calendar_task_list);

		bindViews();

		handleAction();

		WidgetUtils.sendRefresh(this, 11);
		showMessage("CalendarTaskList");
	}

	/**
	 * 当用户点击返回键时退出编辑模式或者关闭页面
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 ignores auto-repeat from a held key. For example, in edit mode
		// exitEditMode returns false, so the key is consumed and the page stays open; otherwise
		// the page is already finishing and the default handling runs.
		if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
			return !exitEditMode() ? true : super.onKeyDown(keyCode, event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		handleAction();
		WidgetUtils.sendRefresh(this, 11);
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		// Reloading is skipped in edit mode so the user's current selection is not replaced.
		if (!adapter.isEditMode()) {
			reloadTasks();
		}
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	static class ConfirmBatchDeleteListener
			implements DialogInterface.OnClickListener {
		final UICalendarTaskListAty owner;

		ConfirmBatchDeleteListener(UICalendarTaskListAty owner) {
			this.owner = owner;
		}

		public void onClick(DialogInterface dialog,
				int which) {
			this.owner.toggleEditMode();
			dialog.dismiss();
		}
	}

	static class DismissDeleteDialogListener
			implements DialogInterface.OnClickListener {
		final UICalendarTaskListAty owner;

		DismissDeleteDialogListener(UICalendarTaskListAty owner) {
			this.owner = owner;
		}

		public void onClick(DialogInterface dialog,
				int which) {
			dialog.dismiss();
		}
	}

	static class TaskItemClickListener implements AdapterView.OnItemClickListener {

		final UICalendarTaskListAty owner;

		TaskItemClickListener(UICalendarTaskListAty owner) {
			this.owner = owner;
		}

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Any exception from the item lookup, cast or launch is printed and the tap is
			// ignored.
			try {
				if (!owner.adapter.isEditMode()) {
					// 打开编辑任务页面
					Task task = (Task) owner.adapter.getItem(position);
					Intent intent = new Intent(owner,
							UICalendarSetTaskAty.class);
					intent.putExtra("task", task);
					owner.startActivity(intent);
					CalendarAnalytics.onEvent(owner, 170301);
				} else {
					// 选择或取消选择待办事项
					owner.adapter.toggleSelection(view);
					// Keeps the bottom bar in step with the new selection count.
					owner.updateBottomBar();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
