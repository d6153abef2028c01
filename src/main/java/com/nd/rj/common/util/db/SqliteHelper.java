/*
 * Adapts SQLiteOpenHelper to an IDataBaseRef. Its own onCreate does nothing, while onOpen calls
 * the ref's onCreate on every open, so the ref creates missing tables each time. Upgrades are
 * passed straight to the ref's onUpgrade.
 */
package com.nd.rj.common.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqliteHelper extends SQLiteOpenHelper {
	private IDataBaseRef mDataBaseRef;

	public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, IDataBaseRef pDataBaseRef) {
		super(context, name, factory, version);
		mDataBaseRef = pDataBaseRef;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// 表的创建交给数据库引用在每次打开时完成
		mDataBaseRef.onCreate(db);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		mDataBaseRef.onUpgrade(db, oldVersion, newVersion);

	}
}
