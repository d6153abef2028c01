/*
 * Keeps one shared helper for the Config.cfg database, which holds saved login accounts in the
 * USERINFO table. openDB builds a SqliteHelper bound to this object and opens the file for
 * writing. SqliteHelper then calls onCreate on each open, and onCreate creates USERINFO only when
 * it is absent.
 */
package com.nd.rj.common.login.dbreposit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.rj.common.util.db.BaseDBHelper;
import com.nd.rj.common.util.db.IDataBaseRef;
import com.nd.rj.common.util.db.SqliteHelper;
import com.nd.todo.common.R;

public class CfgDBHelper extends BaseDBHelper {

	private final static String DB_NAME = "Config.cfg";
	private final static int DB_VERSION = 1;
	//本地数据库
	private static IDataBaseRef mHelper;

	/**
	 * Private, so instances come only from getInstance; sets the TAG that the inherited log calls
	 * use.
	 */
	private CfgDBHelper() {
		TAG = "CfgDBHelper";
	}
	
	/**
	 * UAP_UID is the primary key, so a second row with the same id is rejected; execSQL throws if
	 * the table already exists, and the return is always 0.
	 */
	private int createTable(SQLiteDatabase db) {
		StringBuilder sbCmd = new StringBuilder(400);
		sbCmd.append("Create  TABLE USERINFO(").append("[UAP_UID] BIGINT NOT NULL,")
		.append("[USER_NAME] varchar(300),")
		.append("[USER_NICK_NAME] varchar(300),")
		.append("[USER_PASS] varchar(300),")
		.append("[USER_PASS_MD5] varchar(300),")
		.append("[OAP_UNIT_ID] BIGINT,")
		.append("[OAP_UID] BIGINT,")
		.append("[ISSAVEACCOUNT] bit,")
		.append("[ISAUTOLOGIN] bit, ")
		.append("[LAST_LOGIN_DT] datetime, ")
		.append("Primary Key(UAP_UID) ) ");
		db.execSQL(sbCmd.toString());

		return 0;
	}

	// 创建单实例
	public static synchronized IDataBaseRef getInstance() {
		if (mHelper == null) {
			mHelper = new CfgDBHelper();
		}
		return mHelper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Runs on every open through SqliteHelper.onOpen, so this check keeps createTable from
		// running on an existing table.
		if (!tableExists(db, "USERINFO")) {
			createTable(db);
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	protected synchronized int openDB(Context context, String name) {
		// Starts as the error resource id and becomes 0 only once a writable database is obtained;
		// the early return for an already-open database returns this value unchanged.
		int nResult = R.string.nd_open_db_error;

		if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
			// 判断是否已经打开
			Log.v(TAG, mDBName + " is already open !");
			return nResult;
		} else {
			// Resets the helper, name and database fields before a fresh open.
			close();
		}

		// The file opened is always DB_NAME, whatever name is passed in.
		mSqliteHelper = new SqliteHelper(context, DB_NAME, null, DB_VERSION,
				this);

		// 创建一个可读、写的数据库
		if (mSqliteHelper != null) {
			// Creates or opens the file and triggers the SqliteHelper callbacks, which run
			// onCreate above.
			mSQLiteDatabase = mSqliteHelper.getWritableDatabase();
			mDBName = DB_NAME;
			nResult = 0;
		} else {
			Log.v(TAG, mDBName + DB_NAME + "open db error");
		}

		mDBName = DB_NAME;
		return nResult;
	}

}
