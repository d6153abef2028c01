/*
 * Declares the calls a local database wrapper offers; the int results of open, insert, update and
 * execSql are status values whose meaning the implementation defines.
 */
package com.nd.rj.common.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A local database as the login and task modules use it: open by name, run SQL, insert and
 * update rows; SqliteHelper hands its create/upgrade callbacks on to it.
 */
public interface IDataBaseRef {

	int open(Context context, String dbName);

	void close();

	void onCreate(SQLiteDatabase db);

	void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	int InsertTable(String tableName, ContentValues values);

	int UpdateTable(String tableName, ContentValues values, String whereClause, String[] whereArgs);

	void beginTransaction();

	void endTransaction(int transsuccess);

	int execSql(String sqlcmd);

	int execSql(String sqlcmd, Object[] bindArgs);

	Cursor querySql(String sql);

	Cursor querySql(String sql, String[] selectionArgs);

	/**
	 * tableExists and columnExists take a database handle, so they can work on the handle passed
	 * to onCreate or onUpgrade.
	 */
	boolean tableExists(SQLiteDatabase db, String table);

	boolean columnExists(SQLiteDatabase db, String table, String column);
}
