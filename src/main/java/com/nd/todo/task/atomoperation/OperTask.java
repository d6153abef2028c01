/*
 * Stores Task objects as rows of the task table and reads them back, in the same pattern as the
 * schedule operations. Inserts and id-based updates use the inherited Insert and Update with
 * values from setContentValues, while deletes, reads and the sid-based update are SQL text with
 * sqlLiteral quoting. UpdateTaskBySid reads the stored sync_state and version first, then skips
 * the write, rewrites the row matched by sid, or inserts through InsertTask. Unlike the schedule
 * mapping, setContentValues leaves out sid, name and create_time when they are empty.
 */
package com.nd.todo.task.atomoperation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.nd.todo.common.PubFun;
import com.nd.todo.task.dbreposit.CfgDBHelper;
import com.nd.todo.task.entity.Task;
import com.nd.todo.task.entity._BaseClass;

import java.util.ArrayList;

/**
 * 该类用于操作任务
 * 
 */
public class OperTask extends OperBaseClass {
	/**
	 * The single shared instance, created lazily by getInstance and reused after that.
	 */
	private static OperTask operTask;

	/**
	 * 构造函数
	 */
	private OperTask() {
		// SQLite table names ignore case, so TB_TASK here and tb_task in the hand-written SQL name
		// the same table.
		TABLE_NAME = "TB_TASK";
		KEY_NAME = "id";
		mDBHelper = CfgDBHelper.getInstance();
	}

	/**
	 * 唯一的实例入口
	 * 
	 * @return OperTask
	 */
	public static OperTask getInstance() {
		if (operTask == null) {
			operTask = new OperTask();
		}
		return operTask;
	}

	private static String sqlLiteral(Object value) {
		// A null value becomes the quoted text 'null', and embedded quotes are doubled.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 根据主键id删除任务
	 * 
	 * @param aTask
	 *            需要删除的任务对象
	 */
	public int DelTaskById(Task aTask) {
		String where = " WHERE id=" + sqlLiteral(aTask.id);
		// Removes the row with this local id; the result is what execSql returns.
		return mDBHelper.execSql("DELETE FROM tb_task " + where);
	}

	/**
	 * 根据业务主键SID删除任务
	 * 
	 * @param aTask
	 *            需要删除的任务对象
	 */
	public int DelTaskBySid(Task aTask) {
		String where = " WHERE sid=" + sqlLiteral(aTask.sid);
		// Removes every row that carries this sid.
		return mDBHelper.execSql("DELETE FROM tb_task " + where);
	}

	/**
	 * 插入一条任务
	 */
	public int InsertTask(Task aTask, String executor_name) {

		// Fills an empty id with a new GUID in the caller's object. The id must not be null, since
		// equals is called on it.
		if (aTask.id.equals(""))
			aTask.id = PubFun.GetGUID();
		// Only a non-empty executor_name replaces both name fields.
		if (executor_name != null && !executor_name.equals("")) {
			aTask.executor_name = executor_name;
			aTask.reportor_name = executor_name;
		}
		// The owner both executes and reports the task.
		if (aTask.uid != null && !aTask.uid.equals("")) {
			aTask.executor_uapid = aTask.uid;
			aTask.reportor_uapid = aTask.uid;
		}
		// This is the same shared instance, so the row is written by the inherited Insert on the
		// task table.
		OperTask oper = OperTask.getInstance();

		return oper.Insert(aTask);
	}

	/**
	 * 更新一条任务
	 * 
	 * @param aTask
	 *            需要更新的任务对象
	 */
	public int UpdateTask(Task aTask) {
		OperTask oper = OperTask.getInstance();

		// The inherited Update matches on the id column, using setContentValues for the values.
		return oper.Update(aTask);

	}

	/*
	 * 根据SID更新任务
	 */
	public int UpdateTaskBySid(Task aTask) {

		Task old_task = null;
		// Loads only sync_state and version for the skip check; null means no row has this sid.
		old_task = selectTaskBySid(aTask);
		if (old_task != null) {

			// 如果待更新任务 没有同步过，并且版本号相同，不用更新
			if ((old_task.sync_state == 0)
					&& (old_task.version == aTask.version))
				return 0;
			else {
				// Example: a stored sync_state of 0 and version 5, with an incoming version of 5,
				// returns 0. An incoming version of 6, or a stored sync_state of 1, leads to this
				// rewrite of every listed column.
				StringBuilder sql = new StringBuilder();
				sql.append("UPDATE tb_task SET ");
				sql.append(" name  = ").append(sqlLiteral(aTask.name)).append(" ,");
				sql.append(" project     =").append(sqlLiteral(aTask.project))
						.append(",");
				sql.append(" priority       =").append(aTask.priority)
						.append(",");
				sql.append(" isstar            =").append(aTask.isstar)
						.append(",");
				sql.append(" endtime           =").append(sqlLiteral(aTask.endtime))
						.append(",");
				sql.append(" estimated          = ").append(sqlLiteral(aTask.estimated))
						.append(",  ");
				sql.append(" remind          = ").append(sqlLiteral(aTask.remind))
						.append(",  ");
				sql.append(" descript          = ").append(sqlLiteral(aTask.descript))
						.append(",  ");
				// Values appended without sqlLiteral, such as process, go into the SQL unquoted.
				sql.append(" process          = ").append(aTask.process)
						.append(",  ");

				sql.append(" executor_oapid          = ")
						.append(sqlLiteral(aTask.executor_oapid)).append(",  ");
				sql.append(" executor_uapid          = ")
						.append(sqlLiteral(aTask.executor_uapid)).append(",  ");

				sql.append(" status          = ").append(aTask.status)
						.append(",  ");
				sql.append(" action          = ").append(aTask.action)
						.append(",  ");
				sql.append(" uid          = ").append(sqlLiteral(aTask.uid)).append(",  ");
				sql.append(" reportor_name          = ")
						.append(sqlLiteral(aTask.reportor_name)).append(",  ");
				sql.append(" type          = ").append(aTask.type)
						.append(",  ");
				sql.append(" executor_name          = ")
						.append(sqlLiteral(aTask.executor_name)).append(",  ");
				sql.append(" version          = ").append(aTask.version)
						.append(",  ");
				sql.append(" hasother          = ").append(aTask.hasother)
						.append(",  ");
				sql.append(" voice          = ").append(sqlLiteral(aTask.voice))
						.append(",  ");
				// The last assignment has no trailing comma, so WHERE follows directly.
				sql.append(" sync_state          = ").append(aTask.sync_state)
						.append("  ");
				// id and sid are not reassigned, so only the rows with this sid change and their
				// keys stay the same.
				sql.append(" WHERE sid=").append(sqlLiteral(aTask.sid)).append(" ");
				return mDBHelper.execSql(sql.toString());
			}

		} else {

			// With no stored row for the sid, the task is inserted as new, with no executor_name
			// override.
			return InsertTask(aTask, null);
		}
	}

	/**
	 * 根据 ID 查询相对应的任务
	 * 
	 * @param aId
	 *            查询的任务 ID
	 * 
	 * @return Task 查询的结果
	 */
	public Task selectTaskById(String aId) {
		// Returns null when nothing matches; with several matching rows, the one object is loaded
		// once per row.
		String where = String.format("  where   id=%s ", sqlLiteral(aId));
		Cursor cursor = mDBHelper.querySql("SELECT * from tb_task " + where);
		Task mTask = null;

		try {
			if (cursor != null)
				if (cursor.getCount() > 0) {
					mTask = new Task();
					// 每一行都读入同一个对象，最后一行的数据为准
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						mTask.LoadFormCursor(cursor);
					}
				}
		} finally {
			PubFun.CloseCursor(cursor);
		}
		return mTask;

	}

	/**
	 * 根据SID查询相对应的任务
	 * 
	 * @param aTask
	 *            带有待查询SID的任务对象
	 * @return Task 查询的结果
	 */
	public Task selectTaskBySid(Task aTask) {
		String where = String.format("  where   sid=%s ", sqlLiteral(aTask.sid));
		// Fetches just the two columns UpdateTaskBySid compares, so the other fields of the result
		// are not read from the row.
		Cursor cursor = mDBHelper.querySql("SELECT sync_state,version from tb_task " + where);

		Task mTask = null;
		try {
			if (cursor != null)
                if (cursor.getCount() > 0) {
                    mTask = new Task();
                    // 每一行都读入同一个对象，最后一行的数据为准
                    for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                        mTask.LoadFormCursor(cursor);
                    }
                }
		} finally {
			PubFun.CloseCursor(cursor);
		}

		return mTask;

	}

	/**
	 * 根据查询条件查询相应的任务
	 * 
	 * @param _sql
	 *            查询的条件语句
	 * 
	 * @return ArrayList 查询的结果
	 */
	public ArrayList selectTasksByCondition(String _sql) {
		ArrayList mList = new ArrayList();
		// The caller passes the complete SELECT. Each row becomes a new Task, and an empty result
		// is an empty list.
		Cursor cursor = mDBHelper.querySql(_sql);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0)
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						Task mTask = new Task();
						mTask.LoadFormCursor(cursor);
						mList.add(mTask);

					}
			}
		} finally {
			PubFun.CloseCursor(cursor);
		}

		return mList;
	}

	/**
	 * 根据用户查询未同步任务
	 * 
	 * @param uid
	 *            用户ID
	 * @return 未同步的任务列表 包含了所有未同步的任务
	 */
	public ArrayList selectUnSynTaskByUid(String uid) {
		ArrayList mList = new ArrayList();
		// Rows with sync_state 0 are the unsynced ones for this uid.
		String where = " where  sync_state=0 " + " and uid=" + sqlLiteral(uid) + " ";

		Cursor cursor = mDBHelper.querySql("SELECT * from tb_task " + where);
		try {
			if (cursor != null)
				if (cursor.getCount() > 0)
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						Task mtask = new Task();
						mtask.LoadFormCursor(cursor);
						mList.add(mtask);
					}
		} finally {
			PubFun.CloseCursor(cursor);
		}

		return mList;
	}

	@Override
	protected void setContentValues(_BaseClass _bc, ContentValues initialValues) {

		// Entities other than Task add nothing to the values.
		if (!(_bc instanceof Task))
			return;

		Task mOri = (Task) _bc;
		initialValues.put("id", mOri.id);
		// Empty or null sid, name and create_time are left out of the values rather than written,
		// so those columns are not set from them.
		if (!TextUtils.isEmpty(mOri.sid))
			initialValues.put("sid", mOri.sid);
		if (!TextUtils.isEmpty(mOri.name))
			initialValues.put("name", mOri.name);
		if (!TextUtils.isEmpty(mOri.create_time))
			initialValues.put("create_time", mOri.create_time);

		initialValues.put("descript", mOri.descript);
		initialValues.put("endtime", mOri.endtime);
		initialValues.put("estimated", mOri.estimated);

		initialValues.put("executor_name", mOri.executor_name);
		initialValues.put("executor_oapid", mOri.executor_oapid);
		initialValues.put("executor_uapid", mOri.executor_uapid);

		initialValues.put("project", mOri.project);
		// project_name is only written through this map; the sid-based update does not touch it.
		initialValues.put("project_name", mOri.project_name);

		initialValues.put("remind", mOri.remind);

		initialValues.put("reportor_name", mOri.reportor_name);
		initialValues.put("reportor_oapid", mOri.reportor_oapid);
		initialValues.put("reportor_uapid", mOri.reportor_uapid);

		initialValues.put("uid", mOri.uid);
		initialValues.put("action", mOri.action);
		initialValues.put("conflict_state", mOri.conflict_state);
		initialValues.put("delete_state", mOri.delete_state);
		initialValues.put("edit_state", mOri.edit_state);

		initialValues.put("is_remind", mOri.is_remind);
		initialValues.put("isstar", mOri.isstar);
		initialValues.put("priority", mOri.priority);
		initialValues.put("process", mOri.process);
		initialValues.put("status", mOri.status);
		initialValues.put("sync_state", mOri.sync_state);
		initialValues.put("type", mOri.type);
		initialValues.put("version", mOri.version);

		initialValues.put("hasother", mOri.hasother);
		initialValues.put("voice", mOri.voice);

	}

}
