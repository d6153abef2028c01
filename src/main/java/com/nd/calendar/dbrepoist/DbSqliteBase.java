package com.nd.calendar.dbrepoist;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps one SQLiteDatabase; db stays null until an open call succeeds, and other methods then fail
 * with a null pointer.
 */
public class DbSqliteBase implements IDatabaseRef  
{
	private static String TAG = "DbSqliteBase";
    /**
     * Copy buffer of about 400 KB used when extracting the bundled database.
     */
    private final int BUFFER_SIZE = 400000;
	public  Context	   mContext;
	private	SQLiteDatabase db = null;

	public DbSqliteBase(Context context)
	{
		mContext = ComfunHelp.getAppContext(context);	
	}

	/**
	 * 删除不同版本的数据文件
	 */
	private void clearDBFiles(){
		// Deletes every "CustomResult" file in the database folder except the version 30 file, so
		// only one versioned copy remains.
		try{
			String oldDatapath = getDataBasePath("");
			File oldDataFileFolder = new File(oldDatapath);
			String[] oldfiles = oldDataFileFolder.list();
			String NewDatabaseName = FileHelp.GetDBNameWithVer(
					"CustomResult.db", 30);
			// list() returns null if the folder is missing; the resulting exception is caught and
			// nothing is deleted.
			for(int i = 0; i<oldfiles.length; i++){
				String FileName = oldfiles[i];
				if (FileName.indexOf("CustomResult") > -1 && !FileName.equals(NewDatabaseName)) {
					File OldFileName = new File(getDataBasePath(FileName));
					OldFileName.delete();
				}
			}
		}catch(Exception exc){
		    exc.printStackTrace();
		}
	}

	@Override
	public synchronized boolean open(String DbName, String User, String Pwd, int ver)
	{
		boolean bOpen = false;
		
		try
		{
			// Opens the file by name or path; User, Pwd and ver are not used.
			db = mContext.openOrCreateDatabase(DbName, Context.MODE_PRIVATE, null);
			bOpen = true;
		}	
		catch(SQLException exc)
		{
			exc.printStackTrace();	
		}
		
		return bOpen;
	}

	/**
	 * If the database file does not exist, copy it from the given stream, then open it.
	 */
	@Override
	public synchronized boolean open(InputStream is, String DbBaseName, int nCurrentVersion)
	{
		boolean bOpen = false;
		
		String fileName = FileHelp.GetDBNameWithVer(DbBaseName, nCurrentVersion);
		String strDbPath =  FileHelp.GetPhoneDataBase(mContext, fileName);
		
		try {
			// The copy happens only when the versioned file is absent, so an existing file is
			// never overwritten.
			if( ! new File(strDbPath).exists() ) {
				FileOutputStream fos = new FileOutputStream(strDbPath);
				try {
					byte[] buffer = new byte[BUFFER_SIZE];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
				} finally {
					fos.close();
				}
				// Old versions are removed only after a fresh copy is written.
				clearDBFiles();
			}
		} catch (FileNotFoundException e) {
			Log.e(TAG, "open database error, File not found");
			e.printStackTrace();
			return bOpen;
		}catch (IOException e) {
			Log.e(TAG, "open database error, IO exception");
			e.printStackTrace();
			new File(strDbPath).delete();
			return bOpen;
		} finally {
			try {
				// The stream is closed on every path, so callers must not reuse it.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		 
		return open(strDbPath, "", "", nCurrentVersion);
	}

	@Override
	public void beginTransaction()
	{
		try
		{
			db.beginTransaction();
		}
		catch(SQLException exc)
		{
			Log.v(TAG, exc.getMessage() + " BeginTransaction");
			exc.printStackTrace();	
		}
	}

	@Override
	public void endTransaction()
	{
		try
		{
			db.endTransaction();
		}
		catch(SQLException exc)
		{
			Log.v(TAG, exc.getMessage() + " CommitTrans");
			exc.printStackTrace();
		}
	}

	@Override
	public void setTransactionSuccessful()
	{
		db.setTransactionSuccessful();
	}

	@Override
	public String getDataBasePath(String fileName) {
		return FileHelp.GetPhoneDataBase(mContext, fileName);
	}


	/**
	 * Returns 0 on success and -1 on an SQL error; a native link error also returns 0.
	 */
	public synchronized int ExecSQL(String sql)
	{
		int ret = 0;
		try
		{
			db.execSQL(sql);
		}
		catch(SQLException exc)
		{
			ret = -1;
			Log.v(TAG, exc.getMessage() + " sqlcmd="+ sql);
			exc.printStackTrace();
		}
		catch(UnsatisfiedLinkError exc)
		{
		}
		
		return ret;
	}
	
	@Override
	public boolean TableExist(String TableName)
	{
		Cursor cursor = RawQuery("select count(*) from sqlite_master where type='table' and name=?", new String[]{TableName});
		if (cursor == null)
			return false;
		try
		{
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		}
		finally
		{
			cursor.close();
		}
	}

	
	@Override
	public boolean RunSql(String sqlcmd)
	{
		boolean bOK = false;
		int ret = 0;
		try
		{
			db.execSQL(sqlcmd);
		}
		catch(SQLException e)
		{
			ret = -1;
			Log.v(TAG, e.getMessage() + " sqlcmd="+sqlcmd);
			e.printStackTrace();
		}

		if(ret == 0)
			bOK = true;

		return bOK;
			
	}

	@Override
	public boolean RunSql(String sql, Object[] bindArgs)
	{
		try
		{
			db.execSQL(sql, bindArgs == null ? new Object[0] : bindArgs);
			return true;
		}
		catch(SQLException e)
		{
			Log.v(TAG, e.getMessage() + " sqlcmd="+sql);
			e.printStackTrace();
			return false;
		}
	}

	

	/**
	 * Returns null when the query throws.
	 */
	@Override
	public Cursor RawQuery(String sqlcmd)
	{
		Cursor cursor = null;		
		try
		{
			cursor = db.rawQuery(sqlcmd, null);
		}
		catch(Exception e)
		{
			Log.v(TAG, e.getMessage() + " sqlcmd="+sqlcmd);
			e.printStackTrace();
		}
		catch(UnsatisfiedLinkError exc)
		{

		}	
		return cursor;	
	}

	/**
	 * Returns null when the query throws.
	 */
	@Override
	public Cursor RawQuery(String sql, String[] selectionArgs)
	{
		try
		{
			return db.rawQuery(sql, selectionArgs);
		}
		catch(Exception e)
		{
			Log.v(TAG, e.getMessage() + " sqlcmd="+sql);
			e.printStackTrace();
			return null;
		}
	}


	@Override
	public Object getWritableDatabase()
	{
		return db;
	}
	
	@Override
	public void close()
	{		
		if(this.db != null)
			db.close();
	}

}
