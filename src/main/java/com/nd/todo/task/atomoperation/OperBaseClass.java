/*
 * Abstract base for table access. A subclass supplies the database helper, the table name, the key
 * column and setContentValues, which copies an entity's fields into ContentValues. Most record
 * methods read the entity's key through getPropertyValue(KEY_NAME), accept a Long or a String, and
 * bind it as a query argument. Get fills the entity from the first matching row, and Insert
 * assigns a GUID when a String key is empty. SetSyncOk marks a row as synced by setting sync_state
 * to 1.
 */
package com.nd.todo.task.atomoperation;

import android.content.ContentValues;
import android.database.Cursor;

import com.nd.rj.common.util.db.IDataBaseRef;
import com.nd.todo.common.PubFun;
import com.nd.todo.common.R;
import com.nd.todo.common.StringHelp;
import com.nd.todo.task.entity._BaseClass;

public abstract class OperBaseClass implements IAtomInterface {
	/**
	 * mDBHelper, TABLE_NAME and KEY_NAME must be set by the subclass before any query runs.
	 */
	protected IDataBaseRef mDBHelper=null;
	protected String KEY_NAME=null;
	protected String TABLE_NAME;
	protected abstract void setContentValues(_BaseClass c,ContentValues values);
	public String getKeyName() {
		return KEY_NAME;
	}
	
	public String getTableName() {
		return TABLE_NAME;
	}

	public int Get(_BaseClass c){
		int errno=R.string.todo_get_obj_error;
		StringBuilder sql=new StringBuilder();
		sql.append("SELECT * from ").append(TABLE_NAME);
		sql.append(" where ").append(KEY_NAME);
		sql.append("=? ");
		
		Object unKey=c.getPropertyValue(KEY_NAME);
		String strValue = null;
		if (unKey instanceof Long){
			strValue=Long.toString((Long)unKey);
		}else{
			strValue=(String)unKey;
		}
		Cursor cur=mDBHelper.querySql(sql.toString(),new String[]{strValue});		
		try{
			if(cur!=null){
				if (cur.getCount()>0){
					cur.moveToFirst();
					if (c.LoadFormCursor(cur)) errno=0;
				}
			}
		}finally{
			PubFun.CloseCursor(cur);
		}	

		return errno;
	}  
	
	public int Delete(_BaseClass c){
		StringBuilder sql=new StringBuilder();
		sql.append("delete from ").append(TABLE_NAME);
		sql.append(" where ").append(KEY_NAME);
		sql.append("=? ");
		
		Object unKey=c.getPropertyValue(KEY_NAME);
		
		// Unlike the other queries, the key object is bound as it is, with no conversion to
		// String.
		return mDBHelper.execSql(sql.toString(),new Object[]{unKey});
	}
	
	public int Insert(_BaseClass c){
				
		ContentValues values=new ContentValues();
		setContentValues(c,values);
			
		// The key is put after setContentValues, so it replaces any key column that method wrote.
		// An empty String key gets a new GUID, which is also stored back on the entity so the
		// caller sees the new id.
		Object unKey=c.getPropertyValue(KEY_NAME);
		if (unKey instanceof Long){
			values.put(KEY_NAME, (Long)unKey);
		}else{
			String strValue=(String)unKey;
			if (StringHelp.StringIsNullOrEmpty(strValue)){
				strValue=PubFun.GetGUID();
				c.setPropertyValue(KEY_NAME, strValue);
			}		
			values.put(KEY_NAME,strValue);
		}			
		return mDBHelper.InsertTable(TABLE_NAME, values);
	}

	public int Update(_BaseClass c){
		
		ContentValues values=new ContentValues();	
		setContentValues(c,values);
		
		int intResult=0;
		// If setContentValues added nothing, no update runs and 0 is returned.
		if (values.size()>0){
			Object unKey=c.getPropertyValue(KEY_NAME);
			
			String strValue = null;
			if (unKey instanceof Long){
				strValue=Long.toString((Long)unKey);
			}else{
				strValue=(String)unKey;
			}
			
			
							
			intResult= mDBHelper.UpdateTable(TABLE_NAME, values,
							KEY_NAME+"=?",
							new String[]{strValue});
		}
		return intResult;
	}
	
	
	
	public boolean isExists(_BaseClass c){
		boolean ret=false;
	
		StringBuilder sql=new StringBuilder();
		sql.append("select 1 from ").append(TABLE_NAME);
		sql.append(" where ").append(KEY_NAME);
		sql.append("=?");
		Object unKey=c.getPropertyValue(KEY_NAME);
		String strValue = null;
		if (unKey instanceof Long){
			strValue=Long.toString((Long)unKey);
		}else{
			strValue=(String)unKey;
		}
		
		Cursor cur =mDBHelper.querySql(sql.toString(), new String[]{strValue});
		try{
			if(cur!=null){
				if(cur.getCount()>0){
					ret=true;
				}
			}
		}finally{
			PubFun.CloseCursor(cur);
		}
		return ret;
	}
	
	/**
	 * The version is the row's MODIFY_TIME column; an id with no row gives 0.
	 */
	public long GetVerByID(String id)
	{
		
		long intVersion=0;
		StringBuilder sqlbuilder = new StringBuilder();
		sqlbuilder.append("select MODIFY_TIME from ").append(TABLE_NAME);
    	sqlbuilder.append(" where ").append(KEY_NAME).append("=? ");
    	
    	Cursor cur =mDBHelper.querySql(sqlbuilder.toString(), new String[]{id});

    	try{
    		if ((cur!=null)&&(cur.getCount()>0)){
    			cur.moveToFirst();
    			intVersion = cur.getLong(0);
    		}
    	}finally{
    		PubFun.CloseCursor(cur);
    	}
    	return intVersion;
	}
	
	public int SetSyncOk(_BaseClass c){
		
		ContentValues values=new ContentValues();
		
			values.put("sync_state",1);
		
			Object unKey=c.getPropertyValue(KEY_NAME);
			
			// Unlike the other methods, this one casts the key to String, so it needs a String key
			// rather than a Long.
			return mDBHelper.UpdateTable(TABLE_NAME, values,KEY_NAME+"=?",new String[]{(String)unKey});

	}
}
