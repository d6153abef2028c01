package com.ralrazo.share;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.todo.common.Const.STATUS;
import com.nd.todo.task.TodoTaskPlatform;
import com.nd.todo.task.entity.CalendarBusiness;
import com.nd.todo.task.entity.DayTaskInfo;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity.Task;

import java.util.ArrayList;
import java.util.Iterator;

public class TaskRepository {

	private static TaskRepository instance = null;

	private TaskRepository() {
	}

	public static synchronized TaskRepository getInstance() {
		if (null == instance) {
			instance = new TaskRepository();
		}
		return instance;
	}

	/**
	 * Converts the login manager's id to a string. It returns null when the id is zero or
	 * negative, and callers pass that null straight to the platform as the user id.
	 */
	private String getUserId(Context context) {
		long userId = LoginManager.getInstance(context).getUapUid();
		if (userId > 0) {
			return Long.toString(userId);
		} else {
			return null;
		}
	}

	public String getAccountName(Context context) {
		return LoginManager.getInstance(context).getNickName();
	}

	/**
	 * Tasks come before schedules in the returned list, and status is forwarded unchanged to both
	 * queries.
	 */
	public ArrayList loadTasksAndSchedules(Context context, int status) {
		ArrayList tasks = TodoTaskPlatform.getInstance().selectAllTask(context,
				getUserId(context), status);
		ArrayList schedules = TodoTaskPlatform.getInstance().selectAllSchedule(
				context, getUserId(context), status);
		ArrayList<CalendarBusiness> list = new ArrayList<CalendarBusiness>();
		list.addAll(tasks);
		list.addAll(schedules);
		return list;
	}

	/**
	 * Uses the same tasks-then-schedules merge, with both date strings passed unchanged to the two
	 * range queries.
	 */
	public ArrayList loadTasksAndSchedulesByTime(Context context,
			String dateFrom, String dateTo) {
		ArrayList tasks = TodoTaskPlatform.getInstance().selectTasksByTime(
				context, getUserId(context), dateFrom, dateTo);
		ArrayList schedules = TodoTaskPlatform.getInstance()
				.selectSchedulesByTime(context, getUserId(context), dateFrom,
						dateTo);
		ArrayList<CalendarBusiness> list = new ArrayList<CalendarBusiness>();
		list.addAll(tasks);
		list.addAll(schedules);
		return list;
	}
	
	public void assignTaskUid(Context context, long uid){
		TodoTaskPlatform.getInstance().setTaskUid(context, Long.toString(uid));
	}

	/**
	 * Fills taskMap keyed by each DayTaskInfo's day, so a later entry for the same day replaces
	 * the earlier one. The map is cleared first, so after a failure it may be empty or partly
	 * filled, and false is returned.
	 */
	public boolean loadMonthDayTasks(Context context, int year, int month,
			SparseArray taskMap) {
		try {
			taskMap.clear();
			String dateFrom, dateTo;
			// A positive month selects days 01 to 31 of that month; for example, month 3 gives
			// "-03-01" to "-03-31" after the four-digit year. Zero or a negative month selects the
			// whole year, and the year is not padded.
			if (month > 0) {
				dateFrom = String.format("%04d-%02d-01", year, month);
				dateTo = String.format("%04d-%02d-31", year, month);
			} else {
				dateFrom = year + "-01-01";
				dateTo = year + "-12-31";
			}

			ArrayList dayInfos = new ArrayList();
			TodoTaskPlatform.getInstance().getDayTaskInfo(context,
					getUserId(context), dateFrom, dateTo, dayInfos);
			@SuppressWarnings("unchecked")
			Iterator<DayTaskInfo> iter = dayInfos.iterator();
			while (iter.hasNext()) {
				DayTaskInfo info = iter.next();
				taskMap.put(info.day, info);
			}
			// Only the temporary list is emptied; the map keeps its references to the same info
			// objects.
			dayInfos.clear();
			return taskMap.size() > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Unlike loadMonthDayTasks, this appends results to the caller's list without clearing it, so
	 * a true result can come from entries that were already there.
	 */
	public boolean loadDayTaskInfo(Context context, DateInfo startdate,
			DateInfo enddate, ArrayList dayInfos) {
		try {
			String dateFrom = startdate.getDateTime("%04d-%02d-%02d");
			String dateTo = enddate.getDateTime("%04d-%02d-%02d");
			TodoTaskPlatform.getInstance().getDayTaskInfo(context,
					getUserId(context), dateFrom, dateTo, dayInfos);
			return dayInfos.size() > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * A null or empty id marks a new record. It is inserted, and when someone is logged in it is
	 * first stamped with the user id in its uid, executor and reporter fields. Otherwise the
	 * record is updated. Any other business type leaves result at -1, which returns false and
	 * sends no analytics event.
	 */
	public boolean saveBusiness(Context context, CalendarBusiness business) {
		int result = -1;

		if (business instanceof Task) {
			Task task = (Task) business;
			if (TextUtils.isEmpty(task.id)) {
				String uid = getUserId(context);
				if (!TextUtils.isEmpty(uid)) {
					task.uid = uid;
					task.executor_uapid = uid;
					task.reportor_uapid = uid;
				}

				result = TodoTaskPlatform.getInstance().insertTask(context,
						task, getAccountName(context));

				CalendarAnalytics.onEvent(context, 170302);
			} else {

				CalendarAnalytics.onEvent(context, 170304);
				task.sync_state = 0;
				result = TodoTaskPlatform.getInstance()
						.updateTask(context, task);
			}
		} else if (business instanceof Schedule) {
			Schedule schedule = (Schedule) business;
			if (TextUtils.isEmpty(schedule.id)) {
				String uid = getUserId(context);
				if (!TextUtils.isEmpty(uid)) {
					schedule.uid = uid;
					schedule.executor_uapid = uid;
					schedule.reportor_uapid = uid;
				}

				result = TodoTaskPlatform.getInstance().insertSchedule(context,
						schedule, getAccountName(context));
				
				CalendarAnalytics.onEvent(context, 170302);

			} else {

				CalendarAnalytics.onEvent(context, 170304);

				schedule.sync_state = 0;
				result = TodoTaskPlatform.getInstance().updateSchedule(context,
						schedule);
			}
		}
		return (0 == result);
	}

	/**
	 * Flips between FINISH and NORMAL, and any other status, such as DELETE, becomes FINISH.
	 */
	public boolean toggleScheduleStatus(Context context, Schedule schedule) {
		if (schedule.status == STATUS.FINISH) {
			schedule.status = STATUS.NORMAL;
		} else {
			schedule.status = STATUS.FINISH;
		}
		schedule.sync_state = 0;
		int result = TodoTaskPlatform.getInstance().updateSchedule(context,
				schedule);
		return (0 == result);
	}

	/**
	 * Flips status the same way as toggleScheduleStatus, but reopening a task also zeroes process.
	 * The analytics event is sent whether or not the update succeeds.
	 */
	public boolean toggleTaskStatus(Context context, Task task) {

		if (task.status == STATUS.FINISH) {
			task.status = STATUS.NORMAL;
			task.process = 0;
		} else {
			task.status = STATUS.FINISH;
		}
		task.sync_state = 0;
		
		int result = TodoTaskPlatform.getInstance().updateTask(context,
				task);
		
		CalendarAnalytics.onEvent(context, 170305);
		
		return (0 == result);		
	}

	/**
	 * Passes the same decimal id to both the task and the schedule guest-reassignment calls.
	 */
	public void setGuestUid(Context context, long uid) {
		TodoTaskPlatform.getInstance().setTaskUidToGuest(context,
				Long.toString(uid));
		TodoTaskPlatform.getInstance().setScheduleUidToGuest(context,
				Long.toString(uid));
	}

	/**
	 * Records with no sid are deleted outright. Records with a sid are kept, marked DELETE with
	 * sync_state 0, and written through an update. The analytics event fires on every call, even
	 * for an unsupported type that returns false.
	 */
	public boolean deleteBusiness(Context context, CalendarBusiness business) {
		int result = -1;
		if (business instanceof Task) {
			Task task = (Task) business;			
			if (TextUtils.isEmpty(task.sid)) {
				result = TodoTaskPlatform.getInstance().deleteTask(context, task);
			} else {
				task.status = STATUS.DELETE;
				task.sync_state = 0;
				result = TodoTaskPlatform.getInstance().updateTask(context, task);
			}
		} else if (business instanceof Schedule) {
			Schedule schedule = (Schedule) business;
			if (TextUtils.isEmpty(schedule.sid)) {
				result = TodoTaskPlatform.getInstance().deleteSchedule(context, schedule);
			} else {
				schedule.status = STATUS.DELETE;
				schedule.sync_state = 0;
				result = TodoTaskPlatform.getInstance().updateSchedule(context,
						schedule);
			}
		}
		
		CalendarAnalytics.onEvent(context, 170303);
		
		return result == 0;
	}

}
