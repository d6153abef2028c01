/*
 * Base for database helpers, implementing IDataBaseRef over one SQLiteDatabase kept in
 * mSQLiteDatabase. A subclass implements openDB, which fills mSqliteHelper, mSQLiteDatabase and
 * mDBName, and open only delegates to it. The insert, update and exec methods return 0 on success
 * or an error string resource id. The query methods return a cursor or null. Only tableExists and
 * columnExists take their own database argument. Every other operation uses mSQLiteDatabase, so
 * open must have succeeded first.
 */
package com.nd.rj.common.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.todo.common.R;

import java.io.File;

public abstract class BaseDBHelper implements IDataBaseRef {

	protected String TAG="BaseDBHelper";
    //Sqlite封装
	protected SqliteHelper mSqliteHelper=null;
	//本地数据库
	protected SQLiteDatabase mSQLiteDatabase=null;
	//本地数据库名称
	protected String mDBName=null;
	//Sql语句query关闭Cursor对象
	public static void closeCursor(Cursor cur) {
		if (cur != null) {
			cur.close();
		}
	}
		
	@Override
	public int InsertTable(String tableName, ContentValues values) {

		// SQLiteDatabase.insert returns -1 on failure instead of throwing.
		long newID = mSQLiteDatabase.insert(tableName, null, values);
		if (newID != -1)
			return 0;
		else
			return R.string.nd_exec_sql_error;

	}
	
	/**
	 * Doubles single quotes for use inside a SQL string literal, so O'Neil becomes O''Neil; text
	 * without a quote is returned as is, and null throws.
	 */
	public static String quotedString(String s) {
		int n = s.indexOf("'");
		if (n >= 0) {
			String t = s.replaceAll("'", "''");
			return t;
		} else {
			return s;
		}
	}
	
	@Override
	public int UpdateTable(String tableName, ContentValues values,
			String whereClause, String[] whereArgs) {
		int nResult = R.string.nd_exec_sql_error;
		try {
			// The count of changed rows is discarded, so 0 is returned even when no row matched.
			mSQLiteDatabase.update(tableName, values, whereClause, whereArgs);
			nResult = 0;
		} catch (Exception e) {

			Log.v(TAG, e.getMessage());
			e.printStackTrace();
		}

		return nResult;
	}
	
	
	@Override
	public void beginTransaction() {
		// Starts a transaction only when none is active, so repeated calls do not nest and one
		// endTransaction closes it.
		if (!mSQLiteDatabase.inTransaction()) {
			mSQLiteDatabase.beginTransaction();
		}

	}

	@Override
	public void close() {
		try {
			if (mSqliteHelper!=null)
				mSqliteHelper.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing these fields lets openDB treat the helper as closed on the next open.
		mDBName=null;
		mSQLiteDatabase=null;
	}

	@Override
	public boolean columnExists(SQLiteDatabase db, String table, String column) {
		boolean rt = false;
		// "where 1=2" returns no rows, but the cursor still carries the column names; the table
		// name is concatenated, not bound.
		Cursor c = db.rawQuery("select * from " + table + " where 1=2", null);
		if (c != null) {
			try{
				int col=c.getColumnIndex(column);
			
				rt = (col >= 0);
			}finally{
				closeCursor(c);
			}
		}else{
			closeCursor(c);
		}
		return rt;
	}

	protected void createDataBasePath(File file) {

		File path = file.getParentFile();
		if (!path.exists()) {
			path.mkdirs();
		}
	}

	@Override
	public void endTransaction(int transsuccess) {

		if (mSQLiteDatabase.inTransaction()) {
			// A transsuccess of 0 marks the transaction successful and commits it; any other value
			// ends it without that mark, which rolls it back.
			if (transsuccess == 0)
				mSQLiteDatabase.setTransactionSuccessful();

			mSQLiteDatabase.endTransaction();
		}
	}

	@Override
	public int execSql(String sqlcmd) {
		int nResult = 0;

		// Only SQLException is caught; other exceptions reach the caller.
		try {
			mSQLiteDatabase.execSQL(sqlcmd);
		} catch (SQLException e) {
			e.printStackTrace();
			Log.v(TAG,e.getMessage() + " sqlcmd=" + sqlcmd);

			nResult = R.string.nd_exec_sql_error;
		}
		return nResult;
	}

	@Override
	public int execSql(String sqlcmd, Object[] bindArgs) {
		int nResult = 0;

		try {
			mSQLiteDatabase.execSQL(sqlcmd, bindArgs);
		} catch (SQLException e) {
			e.printStackTrace();
			Log.v(TAG,e.getMessage() + " sqlcmd=" + sqlcmd);
			nResult = R.string.nd_exec_sql_error;
		}
		return nResult;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
	@Override
	public int open(Context context, String dbName) {
		return openDB(context,dbName);
	}
	
	protected abstract int openDB(Context context,String dbName);
	
	@Override
	public Cursor querySql(String sql) {
		return querySql(sql, null);
	}

	@Override
	public Cursor querySql(String sql, String[] selectionArgs) {
		Cursor cur = null;
		try {
			// Any exception gives a null result; the caller owns a returned cursor and must close
			// it, for example through closeCursor.
			cur = mSQLiteDatabase.rawQuery(sql, selectionArgs);

		} catch (Exception e) {
			e.printStackTrace();			
			Log.v(TAG,e.getMessage() + " sqlcmd=" + sql);
		}
		return cur;
	}
	

	@Override
	public boolean tableExists(SQLiteDatabase db, String table) {
		boolean rt = false;
		// count(*) always yields one row, and rt is true when that count is above zero; the table
		// name is bound as a parameter.
		Cursor c = db
				.rawQuery(
						"select count(*) as number from sqlite_master where type='table' and name=?",
						new String[] { table });
		if (c != null) {
			try{
				if (c.getCount()>0) {
					c.moveToFirst();
					rt= (c.getInt(0)>0);
				}
			}finally{
				closeCursor(c);
			}
		}else{
			closeCursor(c);
		}
		return rt;
	}
}
