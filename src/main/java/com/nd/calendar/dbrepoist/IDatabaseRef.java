/*
 * Abstracts the database: opening by path with a key or from a stream, transactions, table checks,
 * SQL statements returning success flags, and queries returning a Cursor.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;

import java.io.InputStream;

public interface IDatabaseRef 
{
	void beginTransaction();
	void endTransaction();
	void setTransactionSuccessful();

	boolean TableExist(String tableName);
	boolean RunSql(String sSql);
	boolean RunSql(String sSql, Object [] objects);
	Cursor RawQuery(String sSql);
	Cursor RawQuery(String sSql, String[] selectionArgs);
	Object getWritableDatabase();	

	String getDataBasePath(String DbName);
	boolean open(String DataBasePath, String DbName, String key, int nVersion);
	boolean open(InputStream stream, String DbName, int nVersion);
	void close();
}
