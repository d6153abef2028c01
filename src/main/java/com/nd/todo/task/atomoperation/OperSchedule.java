/*
 * Stores Schedule objects as rows of tb_schedule and reads them back, through one shared instance
 * built on OperBaseClass. Inserts and id-based updates go through the inherited Insert and Update,
 * which take their column values from setContentValues. Deletes, sid-based updates and reads are
 * built here as SQL text, with string values quoted by sqlLiteral, and run through the CfgDBHelper
 * instance. UpdateScheduleBySid first reads the stored sync_state and version with
 * selectScheduleBySid, then either skips, rewrites the row, or falls back to InsertSchedule when
 * no row has that sid. Each read method passes its cursor to PubFun.CloseCursor in a finally
 * block.
 */
package com.nd.todo.task.atomoperation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.nd.todo.common.PubFun;
import com.nd.todo.task.dbreposit.CfgDBHelper;
import com.nd.todo.task.entity.Schedule;
import com.nd.todo.task.entity._BaseClass;

import java.util.ArrayList;

/**
 * 该类用于操作日程
 * 
 */
public class OperSchedule extends OperBaseClass {
	/**
	 * The single shared instance, created on the first getInstance call and returned by every
	 * later call.
	 */
	private static OperSchedule operSchedule;

	/**
	 * 构造函数
	 */
	private OperSchedule() {
		// Insert and Update use this table name and key, the same table that every hand-written
		// statement below targets.
		TABLE_NAME = "tb_schedule";
		KEY_NAME = "id";
		// Every statement and query in this class, hand-written or inherited, runs through this
		// helper.
		mDBHelper = CfgDBHelper.getInstance();
	}

	/**
	 * 唯一的实例入口
	 * 
	 * @return OperSchedule
	 */
	public static OperSchedule getInstance() {
		if (operSchedule == null)
			operSchedule = new OperSchedule();

		return operSchedule;
	}

	private static String sqlLiteral(Object value) {
		// String.valueOf turns null into the text null, so a null field becomes the quoted string
		// 'null' rather than SQL NULL. sqlEscapeString wraps the text in single quotes and doubles
		// any quote inside, so it's becomes 'it''s'.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 根据主键id删除日程
	 * 
	 * @param aSchedule
	 *            需要删除的日程对象
	 */
	public int DelScheduleById(Schedule aSchedule) {

		// Matches on the local key id. The int returned is whatever execSql reports for the
		// statement.
		String where = " WHERE id=" + sqlLiteral(aSchedule.id);
		return mDBHelper.execSql("DELETE FROM tb_schedule " + where);
	}

	/**
	 * 根据业务主键SID删除日程
	 * 
	 * @param aSchedule
	 *            需要删除的日程对象
	 */

	public int DelScheduleBySid(Schedule aSchedule) {
		// Matches on sid instead of id, so every row that shares this sid is deleted.
		String where = " WHERE sid=" + sqlLiteral(aSchedule.sid);

		return mDBHelper.execSql("DELETE FROM tb_schedule " + where);
	}

	/**
	 * 插入一条日程
	 */
	public int InsertSchedule(Schedule aSchedule, String executor_name) {

		// An empty id gets a fresh GUID written back into the caller's object. The id must not be
		// null, or equals throws NullPointerException.
		if (aSchedule.id.equals(""))
			aSchedule.id = PubFun.GetGUID();

		// A null or empty executor_name keeps the names already in the object; otherwise it sets
		// both the executor name and the reportor name.
		if (executor_name != null && !executor_name.equals("")) {
			aSchedule.executor_name = executor_name;
			aSchedule.reportor_name = executor_name;
		}
		// The owner both executes and reports the schedule.
		if (aSchedule.uid != null && !aSchedule.uid.equals("")) {
			// A non-empty uid replaces any uapids the caller set.
			aSchedule.executor_uapid = aSchedule.uid;
			aSchedule.reportor_uapid = aSchedule.uid;
		}

		// getInstance returns this same shared object, so this is the inherited Insert on
		// tb_schedule, fed by setContentValues.
		OperSchedule oper = OperSchedule.getInstance();

		return oper.Insert(aSchedule);
	}

	/**
	 * 更新一条日程
	 * 
	 * @param aSchedule
	 *            需要更新的日程对象
	 */
	public int UpdateSchedule(Schedule aSchedule) {
		OperSchedule oper = OperSchedule.getInstance();

		// The inherited Update, keyed on id, takes its values from setContentValues, which puts
		// every mapped column including sid.
		return oper.Update(aSchedule);
	}

	/**
	 * 根据SID更新日程
	 */
	public int UpdateScheduleBySid(Schedule aSchedule) {

		Schedule old_schedule = null;
		// Only sync_state and version are selected, which is all the skip check below reads.
		old_schedule = selectScheduleBySid(aSchedule);
		if (old_schedule != null) {

			// 如果待更新日程 没有同步过，并且版本号相同，不用更新
			if ((old_schedule.sync_state == 0)
					&& (old_schedule.version == aSchedule.version))
				return 0;
			else {
				// Example: a stored sync_state of 0 and version 3, with an incoming version of 3,
				// returns 0 and leaves the row alone. An incoming version of 4, or any stored
				// sync_state other than 0, reaches this rewrite.
				StringBuilder sql = new StringBuilder();

				sql.append("UPDATE tb_schedule SET ");
				sql.append(" parent  = ").append(sqlLiteral(aSchedule.parent))
						.append(" ,");
				sql.append(" name  = ").append(sqlLiteral(aSchedule.name)).append(" ,");
				sql.append(" start           =").append(sqlLiteral(aSchedule.start))
						.append(",");
				sql.append(" end           =").append(sqlLiteral(aSchedule.end))
						.append(",");
				sql.append(" remind          = ").append(sqlLiteral(aSchedule.remind))
						.append(",  ");
				sql.append(" descript          = ")
						.append(sqlLiteral(aSchedule.descript)).append(",  ");
				// Fields without sqlLiteral, such as status, are appended unquoted as
				// StringBuilder renders them. String fields go through sqlLiteral.
				sql.append(" status          = ").append(aSchedule.status)
						.append(",  ");
				sql.append(" uid          = ").append(sqlLiteral(aSchedule.uid))
						.append(",  ");
				sql.append(" interval          = ").append(aSchedule.interval)
						.append(",  ");
				sql.append(" isfullday          = ")
						.append(sqlLiteral(aSchedule.isfullday)).append(",  ");
				sql.append(" repeat_weekday          = ")
						.append(aSchedule.repeat_weekday).append(",  ");
				sql.append(" repeat_start          = ")
						.append(sqlLiteral(aSchedule.repeat_start)).append(",  ");
				sql.append(" repeat_end          = ")
						.append(aSchedule.repeat_end).append(",  ");
				sql.append(" repeat_day          = ")
						.append(sqlLiteral(aSchedule.repeat_day)).append(",  ");
				sql.append(" repeat_week          = ")
						.append(aSchedule.repeat_week).append(",  ");
				sql.append(" repeat_month          = ")
						.append(sqlLiteral(aSchedule.repeat_month)).append(",  ");
				sql.append(" action          = ").append(aSchedule.action)
						.append(",  ");
				sql.append(" executor_oapid          = ")
						.append(sqlLiteral(aSchedule.executor_oapid)).append(",  ");
				sql.append(" executor_uapid          = ")
						.append(sqlLiteral(aSchedule.executor_uapid)).append(",  ");
				sql.append(" reportor_oapid          = ")
						.append(sqlLiteral(aSchedule.reportor_oapid)).append(",  ");
				sql.append(" reportor_uapid          = ")
						.append(sqlLiteral(aSchedule.reportor_uapid)).append(",  ");
				sql.append(" reportor_name          = ")
						.append(sqlLiteral(aSchedule.reportor_name)).append(",  ");
				sql.append(" executor_name          = ")
						.append(sqlLiteral(aSchedule.executor_name)).append(",  ");
				sql.append(" version          = ").append(aSchedule.version)
						.append(",  ");
				sql.append(" create_time          = ")
						.append(aSchedule.create_time).append(",  ");
				sql.append(" conflict_state          = ")
						.append(aSchedule.conflict_state).append(",  ");
				sql.append(" repeat_type          = ")
						.append(aSchedule.repeat_type).append(",  ");
				sql.append(" is_remind          = ")
						.append(aSchedule.is_remind).append(",  ");
				// sync_state is the last assignment, so it ends in spaces instead of a comma
				// before WHERE.
				sql.append(" sync_state          = ")
						.append(aSchedule.sync_state).append("  ");

				// Neither id nor sid is in the SET list, so the row keeps its keys, and every row
				// with this sid gets the same values.
				sql.append(" WHERE sid=").append(sqlLiteral(aSchedule.sid)).append(" ");
				return mDBHelper.execSql(sql.toString());
			}

		} else {

			// No row has this sid, so the schedule is inserted instead, with no executor_name
			// override; an empty id gets a new GUID there.
			return InsertSchedule(aSchedule, null);
		}
	}

	/**
	 * 根据 ID 查询相对应的日程
	 * 
	 * @param aId
	 *            查询的日程 ID
	 * 
	 * @return Schedule 查询的结果
	 */
	public Schedule selectScheduleById(String aId) {
		// Returns null when the cursor is null or has no rows; otherwise returns a Schedule loaded
		// from the cursor.
		String where = String.format("  where   id=%s ", sqlLiteral(aId));
		Cursor cursor = mDBHelper.querySql("SELECT * from tb_schedule " + where);

		Schedule mSchedule = null;
		try {
			if (cursor != null)
				if (cursor.getCount() > 0) {
					mSchedule = new Schedule();
					// 每一行都读入同一个对象，最后一行的数据为准
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						mSchedule.LoadFormCursor(cursor);
					}
				}
		} finally {
			// Runs on every path, including when LoadFormCursor throws.
			PubFun.CloseCursor(cursor);
		}
		return mSchedule;
	}

	/**
	 * 根据SID查询相对应的日程
	 * 
	 * @param aSchedule
	 *            带有待查询SID的日程对象
	 * @return Schedule 查询的结果
	 */
	public Schedule selectScheduleBySid(Schedule aSchedule) {
		// Only sync_state and version come from the row, so no other field of the returned
		// Schedule is read from the database.
		String where = String.format("  where   sid=%s ", sqlLiteral(aSchedule.sid));
		Cursor cursor = mDBHelper
				.querySql("SELECT sync_state,version from tb_schedule " + where);

		Schedule mSchedule = null;
		try {
			if (cursor != null)
				if (cursor.getCount() > 0) {
					mSchedule = new Schedule();
					// 每一行都读入同一个对象，最后一行的数据为准
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						mSchedule.LoadFormCursor(cursor);
					}
				}

		} finally {
			PubFun.CloseCursor(cursor);
		}
		return mSchedule;
	}

	/**
	 * 根据查询条件查询相应的日程
	 * 
	 * @param _sql
	 *            查询的条件语句
	 * 
	 * @return ArrayList 查询的结果
	 */

	public ArrayList selectSchedulesByCondition(String _sql) {
		ArrayList mList = new ArrayList();
		// _sql is run as the whole query, so the caller supplies the full SELECT. Each row becomes
		// its own Schedule, and no match gives an empty list, not null.
		Cursor cursor = mDBHelper.querySql(_sql);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0)
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						Schedule pSchedule = new Schedule();
						pSchedule.LoadFormCursor(cursor);
						mList.add(pSchedule);
					}
			}

		} finally {
			PubFun.CloseCursor(cursor);
		}

		return mList;

	}

	/**
	 * 根据用户查询未同步日程
	 * 
	 * @param uid
	 *            用户ID
	 * @return 未同步的日程列表 包含了所有未同步的日程
	 */
	public ArrayList selectUnSynScheduleByUid(String uid) {
		ArrayList mList = new ArrayList();
		// sync_state 0 marks rows not yet synced. The uid is quoted like the other literals.
		String where = " where  sync_state=0 " + " and uid=" + sqlLiteral(uid) + " ";

		Cursor cursor = mDBHelper.querySql("SELECT * from tb_schedule " + where);
		try {
			if (cursor != null)
				if (cursor.getCount() > 0)
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						Schedule mschedule = new Schedule();
						mschedule.LoadFormCursor(cursor);
						mList.add(mschedule);
					}
		} finally {
			PubFun.CloseCursor(cursor);
		}
		return mList;
	}

	@Override
	protected void setContentValues(_BaseClass _bc, ContentValues initialValues) {

		// Any other entity leaves initialValues untouched.
		if (!(_bc instanceof Schedule))
			return;

		Schedule mOri = (Schedule) _bc;
		// Every column is put, even when the value is empty or null, so all mapped columns are
		// always present in the values.
		initialValues.put("id", mOri.id);
		initialValues.put("sid", mOri.sid);
		initialValues.put("parent", mOri.parent);
		initialValues.put("name", mOri.name);
		initialValues.put("start", mOri.start);
		initialValues.put("end", mOri.end);
		initialValues.put("remind", mOri.remind);
		initialValues.put("descript", mOri.descript);
		initialValues.put("status", mOri.status);
		initialValues.put("uid", mOri.uid);
		initialValues.put("interval", mOri.interval);
		initialValues.put("isfullday", mOri.isfullday);
		initialValues.put("repeat_weekday", mOri.repeat_weekday);
		initialValues.put("repeat_start", mOri.repeat_start);
		initialValues.put("repeat_end", mOri.repeat_end);
		initialValues.put("repeat_day", mOri.repeat_day);
		initialValues.put("repeat_week", mOri.repeat_week);
		initialValues.put("repeat_month", mOri.repeat_month);
		initialValues.put("action", mOri.action);
		initialValues.put("executor_oapid", mOri.executor_oapid);
		initialValues.put("executor_uapid", mOri.executor_uapid);
		initialValues.put("reportor_oapid", mOri.reportor_oapid);
		initialValues.put("reportor_uapid", mOri.reportor_uapid);
		initialValues.put("executor_name", mOri.executor_name);
		initialValues.put("reportor_name", mOri.reportor_name);
		initialValues.put("version", mOri.version);
		initialValues.put("create_time", mOri.create_time);
		initialValues.put("conflict_state", mOri.conflict_state);
		initialValues.put("repeat_type", mOri.repeat_type);
		initialValues.put("is_remind", mOri.is_remind);
		initialValues.put("sync_state", mOri.sync_state);

	}

}
