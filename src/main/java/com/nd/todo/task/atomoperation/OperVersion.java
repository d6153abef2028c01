/*
 * Keeps tb_version records, keyed on versionid, through one shared instance on OperBaseClass.
 * Insert and update go through the inherited Insert and Update, fed by setContentValues. Reads
 * split a user's records by type: type 0 rows through GetGlobalVersion, other types through
 * GetZoneVersion sorted by srcversion, highest first. Both readers append to a list the caller
 * passes in and return 0.
 */
package com.nd.todo.task.atomoperation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.nd.todo.common.PubFun;
import com.nd.todo.task.dbreposit.CfgDBHelper;
import com.nd.todo.task.entity.Version;
import com.nd.todo.task.entity._BaseClass;

import java.util.ArrayList;

public class OperVersion extends OperBaseClass {
	/**
	 * Shared instance, built on the first getInstance call.
	 */
	private static OperVersion operVer;

	private OperVersion() {
		TABLE_NAME = "tb_version";
		// The key column is versionid, so the inherited Update matches rows on it.
		KEY_NAME = "versionid";
		mDBHelper = CfgDBHelper.getInstance();
	}

	public static int InsertVersion(Version aVer) {

		// A new GUID always replaces any versionid the caller set, so each call inserts a distinct
		// record.
		aVer.versionid = PubFun.GetGUID();
		return OperVersion.getInstance().Insert(aVer);

	}

	public static int UpdateVersion(Version aVer) {
		OperVersion oper = OperVersion.getInstance();
		return oper.Update(aVer);
	}

	public static OperVersion getInstance() {
		if (operVer == null)
			operVer = new OperVersion();

		return operVer;
	}

	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 删除一条记录
	 */
	public int DeleteVersion(Version aVer) {
		String where = " WHERE versionid=" + sqlLiteral(aVer.versionid) + " ";
		// Deletes by versionid only; a null versionid becomes the literal 'null'.
		return mDBHelper.execSql("delete from tb_version " + where);
	}

	/**
	 * Adds every global (type 0) version record for uid to list; it returns 0 both on success and after an
	 * exception, so the caller cannot tell them apart.
	 */
	public int GetGlobalVersion(ArrayList list, String uid) {
		StringBuilder sb = new StringBuilder(200);
		// The list is appended to, not cleared, so earlier entries stay ahead of the new ones.
		sb.append("SELECT * FROM tb_version ").append(
				String.format(" WHERE uid=%s ", sqlLiteral(uid))).append(
				" and type=0 ");
		Cursor cursor = mDBHelper.querySql(sb.toString());
		try {
			if (cursor != null) {
				try {
					if (cursor.getCount() > 0)
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
								.moveToNext()) {

							Version mVer = new Version();
							mVer.LoadFormCursor(cursor);
							list.add(mVer);
						}
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}

			}
		} finally {
			PubFun.CloseCursor(cursor);
		}

		return 0;
	}

	/**
	 * 获取指定用户的所有非全局版本记录，按源版本号降序
	 * 
	 * @param list
	 *            结果集
	 * @param uid
	 *            用户ID
	 * @return 总是返回0
	 */
	public int GetZoneVersion(ArrayList list, String uid) {
		StringBuilder sb = new StringBuilder(200);
		sb.append("SELECT * FROM tb_version ").append(
				String.format(" WHERE uid=%s ", sqlLiteral(uid))).append(
				" and type<>0 order by srcversion desc ");
		Cursor cursor = mDBHelper.querySql(sb.toString());
		try {
			if (cursor != null) {
				try {
					if (cursor.getCount() > 0)
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
								.moveToNext()) {

							Version mVer = new Version();
							mVer.LoadFormCursor(cursor);
							list.add(mVer);
						}
				} catch (Exception e) {
					e.printStackTrace();
					// Records read before the exception stay in the list.
					return 0;
				}
			}
		} finally {
			PubFun.CloseCursor(cursor);
		}

		return 0;
	}

	@Override
	protected void setContentValues(_BaseClass _bc, ContentValues initialValues) {

		// The direct cast requires a Version; any other _BaseClass throws ClassCastException.
		Version mOri = (Version) _bc;
		initialValues.put("id", mOri.id);
		initialValues.put("versionid", mOri.versionid);
		initialValues.put("version", mOri.version);
		initialValues.put("dstid", mOri.dstid);
		initialValues.put("srcid", mOri.srcid);
		initialValues.put("srcversion", mOri.srcversion);
		initialValues.put("dstversion", mOri.dstversion);
		initialValues.put("type", mOri.type);
		initialValues.put("edition_type", mOri.edition_type);
		initialValues.put("uid", mOri.uid);
	}

}
