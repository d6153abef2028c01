/*
 * Owns the local SQLite database that stores tasks, version records and schedules. A single
 * instance from getInstance opens the file through SqliteHelper, passing itself as the callback,
 * so onCreate builds the schema on first open. openDB reuses a database that is already open and
 * otherwise closes any stale handle before reopening. Returns follow the shared convention of 0
 * for success or a string resource id for an error.
 */
package com.nd.todo.task.dbreposit;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.rj.common.util.db.BaseDBHelper;
import com.nd.rj.common.util.db.IDataBaseRef;
import com.nd.rj.common.util.db.SqliteHelper;
import com.nd.todo.common.R;

public class CfgDBHelper extends BaseDBHelper {
	private static final String DB_NAME = "todo.db";
	private static final int DB_VERSION = 5;

	/**
	 * The instance is created lazily and held for the life of the process; the synchronized
	 * getInstance guards against two threads building it at once.
	 */
	private static IDataBaseRef mHelper = null;

	public synchronized static IDataBaseRef getInstance() {
		if (mHelper == null)
			mHelper = new CfgDBHelper();
		return mHelper;
	}

	private CfgDBHelper() {
		TAG = "CfgDBHelper";
	}

	protected synchronized int openDB(Context context, String userId) {
		int nErrID = R.string.todo_open_db_error;
		if (mSQLiteDatabase != null && mSQLiteDatabase.isOpen()) {
			Log.v(TAG, mDBName + " is already open !");
		} else {
			// Releases any handle that exists but is closed before a new SqliteHelper replaces it.
			close();
			// Passing DB_VERSION 5 and this as the callback makes SQLite call onCreate on a new
			// file and onUpgrade when a stored version is lower.
			mSqliteHelper = new SqliteHelper(context, DB_NAME, null,
					DB_VERSION, this);
			if (mSqliteHelper != null) {
				mSQLiteDatabase = mSqliteHelper.getWritableDatabase();
				mDBName = DB_NAME;
				nErrID = 0;
			} else {
				Log.v(TAG, mDBName + DB_NAME + "open db error");
			}
			mDBName = "todo.db";
		}
		return nErrID;
	}

	/**
	 * The schema is built only when TB_TASK is not found. Because createTable creates all three
	 * tables together, an existing task table also means no version or schedule table is created
	 * here.
	 */
	public void onCreate(SQLiteDatabase sqliteDb) {

		if (!tableExists(sqliteDb, "TB_TASK")) {
			createTable(sqliteDb);
		}
	}

	/**
	 * Does nothing, so raising DB_VERSION leaves existing databases with their old columns; schema
	 * changes need code here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * Creates tb_task, tb_version and tb_schedule in that order, reusing one builder that is
	 * cleared between statements. IF NOT EXISTS makes a repeated run harmless. execSQL throws on
	 * bad SQL, so the fixed return of 0 is reached only when all three tables exist.
	 */
	private int createTable(SQLiteDatabase sqliteDb) {
		StringBuilder sb = new StringBuilder(400);
		sb.append("create table IF NOT EXISTS tb_task ");
		sb.append("(id                   varchar(50)                         not null,");
		sb.append("sid                  varchar(50)                         ,");
		sb.append("   name                 varchar(1024)                ,");
		sb.append(" project              varchar(50)   ,");
		sb.append(" isstar              bigint   ,");
		sb.append(" priority             varchar(10)                     ,");
		// A row inserted without an end time gets the current local time by default.
		sb.append("   endtime              DATETIME       DEFAULT       (datetime('now','localtime'))             ,");
		sb.append("    remind                varchar(500)                       ,");
		sb.append("  estimated            varchar(100)                         ,");
		sb.append(" descript             varchar(1024)                         ,");
		sb.append("   project_name                 varchar(100)                ,");
		sb.append("   executor_name                 varchar(100)                ,");
		sb.append("   reportor_name                 varchar(100)                ,");
		sb.append(" process              INTEGER                            ,");
		sb.append(" type              INTEGER                            ,");
		sb.append(" executor_oapid             varchar(50)                  ,");
		sb.append(" executor_uapid             varchar(50)                  ,");
		sb.append("reportor_oapid           varchar(50)                       , ");
		sb.append("reportor_uapid           varchar(50)                       , ");
		sb.append("status               INTEGER                            ,");
		sb.append("uid                  varchar(50)                         ,");
		sb.append("action               INTEGER                            ,");
		sb.append("  version             INTEGER                            ,");
		sb.append("    create_time          datetime                       ,");
		sb.append(" modify_time          datetime                       ,");
		sb.append("delete_state         INTEGER                        ,");
		sb.append(" edit_state           INTEGER                        ,");
		sb.append(" conflict_state       INTEGER                        ,");
		sb.append("  is_remind             INTEGER                            ,");
		sb.append("  hasother             INTEGER                            ,");
		sb.append("  voice             varchar(100)                            ,");
		sb.append("sync_state           INTEGER       ,                 ");
		sb.append("   primary key (id)                     ");
		sb.append(" );");

		sqliteDb.execSQL(sb.toString());

		sb.delete(0, sb.length());

		// Holds version records keyed by versionid. The srcid, dstid, srcversion and dstversion
		// columns match the fields of Version that downZoneTask sends.
		sb.append("create table IF NOT EXISTS tb_version ");
		sb.append("(versionid                   varchar(50)                         not null,");
		sb.append("version                   INTEGER                       ,");
        sb.append("uid                  varchar(50)                          ,");
        sb.append("id                  varchar(50)                          ,");
        sb.append("edition_type                  char(30)                ,       ");
        sb.append("type                   INTEGER                 ,");
        
        sb.append("dstversion                   INTEGER                       ,");
        sb.append("srcid                  varchar(50)                          ,");
        sb.append("dstid                  varchar(50)                          ,");
        sb.append("srcversion                 INTEGER                          ,");
        sb.append("   primary key (versionid)                     ");
		sb.append(" );");

		sqliteDb.execSQL(sb.toString());
		
		sb.delete(0, sb.length());
		
		// Holds schedules keyed by id. Unlike tb_task, sid is an integer here, and the repeat
		// fields describe recurring entries.
		sb.append("create table IF NOT EXISTS tb_schedule ");
		sb.append("(id                   varchar(50)                         not null,");
		sb.append("sid                   INTEGER                       ,");
		sb.append("parent                  varchar(50)                          ,");
		sb.append("name varchar(1024)                          ,");
		sb.append("start DATETIME, ");
		sb.append("end DATETIME,");
		sb.append("remind varchar(500),");
		sb.append("descript varchar(1024),");
		sb.append("status INTEGER,");
		sb.append("uid varchar(50),");
		sb.append("interval INTEGER,");
		sb.append("isfullday boolean,");
		sb.append("repeat_weekday INTEGER,");
		sb.append("repeat_start varchar(50),");
		sb.append("repeat_end varchar(50),");
		sb.append("repeat_day INTEGER,");
		sb.append("repeat_week INTEGER,");
		sb.append("repeat_month INTEGER,");
		sb.append("action INTEGER,");
		sb.append("executor_oapid varchar(50),");
		sb.append("executor_uapid varchar(50),");
		sb.append("reportor_oapid varchar(50),");
		sb.append("reportor_uapid varchar(50),");
		sb.append("executor_name varchar(100),");
		sb.append("reportor_name varchar(100),");
		sb.append("version INTEGER,");
		sb.append("create_time datetime,");
		sb.append("conflict_state INTEGER,");
		sb.append("repeat_type INTEGER,");
		sb.append("is_remind INTEGER,");
		sb.append("sync_state INTEGER, ");
		sb.append("   primary key (id)                     ");
		sb.append(" );");
		
		sqliteDb.execSQL(sb.toString());



		return 0;
	}
}
