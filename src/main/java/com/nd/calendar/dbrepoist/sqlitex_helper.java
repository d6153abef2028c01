/*
 * Implements IDatabaseRef on a native SQLite3 Database handle, runs SQL text and wraps query
 * results in cursor_wraper. Setup goes through open(InputStream, ...). It copies a bundled
 * database into a versioned file once, deletes other CustomResult files, and then calls the
 * path-based open, which opens the file and applies _key. The SQL methods log failures and report
 * them as null, false or -1 rather than throwing. ExecSQL, beginTransaction, endTransaction and
 * both open methods are synchronized; RawQuery and RunSql are not.
 */
package com.nd.calendar.dbrepoist;

import SQLite3.Database;
import SQLite3.TableResult;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class sqlitex_helper implements IDatabaseRef{

	private static String TAG = "sqlitex_helper";	
	private Database db;
	private String _key = "DB_KEY_PLACEHOLDER";


	
	private final int BUFFER_SIZE = 400000;

	public Context mContext;
	
	public sqlitex_helper(Context context) {
		mContext = ComfunHelp.getAppContext(context);
		db = new Database();
	}

	/**
	 * Keeps only the name built from CustomResult.db with version 30 and deletes every other file
	 * containing CustomResult. A null listing throws and is caught with the other exceptions.
	 */
	private void clearDBFiles() {
		try {
			// 删除当前版本以外的所有 CustomResult 数据库文件
			String basePath = getDataBasePath("");
			File baseFile = new File(basePath);
			String[] list = baseFile.list();
			final String CalendarDBName = "CustomResult.db";
			String currentDB = FileHelp.GetDBNameWithVer(CalendarDBName, 30);
			for (String name : list) {
				if (name.indexOf("CustomResult") > -1 && !name.equals(currentDB)) {
					File databaseFile = new File(getDataBasePath(name));
					databaseFile.delete();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		} catch (Error e) {
		}
	}
	
	/**
	 * Returns 0 on success and -1 when exec throws an Exception. Errors such as
	 * UnsatisfiedLinkError are caught and leave the result at 0.
	 */
	public synchronized int ExecSQL(String sqlcmd) {
		int ret = 0;
		try {
		db.exec(sqlcmd, null);
		} catch (Exception ex) {
			ret = -1;
			Log.v(TAG,ex.getMessage() + " sqlcmd=" + sqlcmd);
			ex.printStackTrace();
		} catch(UnsatisfiedLinkError e){
		} catch (Error e) {
		}
		return ret;

	}
	@Override
	
	public Cursor RawQuery(String sqlcmd) {
		cursor_wraper cur = null;
		try {
			// get_table loads the entire result, so the cursor holds every row in memory. Null is
			// returned when the query throws.
			TableResult ret = db.get_table(sqlcmd);
			cur = new cursor_wraper(ret);
		} catch (Exception ex) {
			Log.v(TAG,ex.getMessage() + " sqlcmd=" + sqlcmd);
			ex.printStackTrace();
			cur = null;
		} catch (Error e) {
		}
		return cur;
	}
	@Override
	
	public Cursor RawQuery(String sqlcmd, String[] selectionArgs) {
		try {
			// The selectionArgs bind the ? placeholders, which TableExist relies on to pass the
			// table name.
			return new cursor_wraper(db.get_table(sqlcmd, selectionArgs));
		} catch (Exception ex) {
			Log.v(TAG,ex.getMessage() + " sqlcmd=" + sqlcmd);
			ex.printStackTrace();
		} catch (Error e) {
		}
		return null;
	}
	@Override
	
	public boolean RunSql(String sqlcmd) {
		int ret = 0;
		try {
			db.exec(sqlcmd, null);
		} catch (Exception ex) {
			ret = -1;
			Log.v(TAG,ex.getMessage() + " sqlcmd=" + sqlcmd);
			ex.printStackTrace();
		} catch(Error e){
		}
		return ret == 0;

	}
	@Override
	public boolean RunSql(String sqlcmd, Object[] bindArgs) {
		return false;
	}
	@Override
	public boolean TableExist(String tableName) {
		// A failed query gives a null cursor and therefore false, the same answer as for a missing
		// table.
		Cursor cursor = RawQuery("select name from sqlite_master where type='table' and name=?", new String[]{tableName});
		return cursor != null && cursor.getCount() > 0;
	}
	@Override
	public synchronized void beginTransaction() {
		try{
			db.exec("begin transaction", null);
		} catch (Exception ex) {
			Log.v(TAG,ex.getMessage() + " BeginTransaction");
			ex.printStackTrace();
		} catch (Error e) {
		}
	}
	@Override
	public void close() {
		if(db != null)
			try{
				db.close();
			} catch (Exception ex) {
				Log.v(TAG,ex.getMessage() + " close");
				ex.printStackTrace();
			} catch (Error e) {
			}
	}
	@Override
	public synchronized void endTransaction() {
		try{
			db.exec("commit transaction", null);
		} catch (Exception ex) {
			Log.v(TAG,ex.getMessage() + " CommitTrans");
			ex.printStackTrace();
		} catch (Error e) {
		}		
	}
	@Override
	public  String getDataBasePath(String key){
		return FileHelp.GetPhoneDataBase(mContext, key);
	}
	
	@Override
	public Object getWritableDatabase() {
		return null;
	}
	@Override
	public void setTransactionSuccessful() {
	}
	
	@Override
	public  synchronized boolean open(InputStream is, String key, int ver)
	{
		String dableName = FileHelp.GetDBNameWithVer(key, ver);
		String tabpath = FileHelp.GetPhoneDataBase(mContext,dableName);
		try {
			File flag = new File(tabpath);
			// The copy runs only when the file for this key and version is absent; an existing
			// file is opened as it is.
			if(!flag.exists()){
				FileOutputStream os = new FileOutputStream(tabpath);

				byte[] buffer = new byte[BUFFER_SIZE];

				try {
					// 循环读取，直到读完整个输入流
					while (true) {
						int nread = is.read(buffer);
						if (nread <= 0)
							break;
						os.write(buffer, 0, nread);
					}
					os.close();	
				} catch (IOException e) {
					try {
						os.close();
					} catch (IOException ignored) {
					}
					// Deleting the partial file makes the next call copy again. Rethrowing reaches
					// the outer handler, which returns false.
					flag.delete();
					throw e;
				}
				clearDBFiles();
			}		

		} catch (FileNotFoundException e) {
			Log.e(TAG, "open database error, File not found");
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			Log.e(TAG, "open database error, IO exception");
			e.printStackTrace();
			return false;
		} catch (Error e) {
		}finally {
			try {
				// The caller's stream is closed on every path out, including when the file already
				// existed.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// orgkey and nwkey are ignored by the path-based open, which always applies _key.
		return open(tabpath,"","",ver);
	}
	
	@Override
	public  synchronized boolean open(String tabpath, String orgkey, String nwkey ,int ver)
	{
		try {
			File dbPath = mContext.getDatabasePath(tabpath);
			
			// Creates any missing parent directories so that db.open can create the file.
			if (!dbPath.getParentFile().exists()) {
				dbPath.getParentFile().mkdirs();
			}
			
			// 6 = 读写 | 创建
			db.open(dbPath.getPath(), 6);
			db.key(_key);			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} catch (Error e) {
			return false;
		}
	}

	
}
