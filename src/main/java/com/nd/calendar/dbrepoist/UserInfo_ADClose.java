/*
 * Saves and reads back ad close times, keyed by a place id and an item id, in the AdCloseStatus
 * table that CreateAdCloseInfo builds. Init must supply an IDatabaseRef first; until then every
 * instance method except GetDatabaseRef returns false. closeAd writes a ScheduleBlock's expireAt
 * into the table. The two asynCloseStatus overloads copy a stored time back into the expireAt of
 * each matching block.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;

import com.ralrazo.CommData.ScheduleBlock;

import java.util.ArrayList;
import java.util.Iterator;

public class UserInfo_ADClose implements IUserInfo_ADClose {
	private IDatabaseRef m_dataBaseRef;
	
	public UserInfo_ADClose( ) {
		
	}
	
	public static boolean CreateAdCloseInfo(IDatabaseRef pDb)
	{
		// The composite primary key on nPlace and sId allows one row per place and id pair, which
		// lets the replace in closeAd overwrite an earlier row instead of adding a second one.
		String CreateSql = "Create  TABLE AdCloseStatus(" +
			"[nPlace] nvarchar DEFAULT 0,"+
			"[sId] nvarchar DEFAULT NULL,"+
			"[lcloseTime] long DEFAULT 0," + //关闭时间。
			"primary key([nPlace],[sId])" +
			");";
		
		if (!pDb.RunSql(CreateSql)) {
			return false;
		}
		
		return true;
	}
	
	
	@Override
	public void Init(IDatabaseRef pDb){
		this.m_dataBaseRef = pDb;
	}

	@Override
	public IDatabaseRef GetDatabaseRef(){
		return this.m_dataBaseRef;
	}
	
	@Override
	public boolean asynCloseStatus(ScheduleBlock block) {
		if(m_dataBaseRef!= null&& block!=null) {
			Cursor cursor = null;
			try{
				cursor = m_dataBaseRef.RawQuery("select [lcloseTime] from AdCloseStatus where [nPlace]=? and [sId]=?", 
						new String[]{block.placeId, block.id});
				// A block with no stored row keeps whatever expireAt it already had.
				if (cursor.getCount()>0) {
					cursor.moveToFirst();
					block.expireAt = cursor.getLong(0);					
				}				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor!=null){
					cursor.close();
				}
			}
			// Returns true whenever the database and block are present, even if the query threw,
			// so the result does not show whether a row was found.
			return true;
		}
		return false;
	}
	
	@Override
	public boolean asynCloseStatus(ArrayList<ScheduleBlock> toplist) {
		// An empty or null list returns false without touching the database.
		if(m_dataBaseRef!= null&& toplist!=null && toplist.size()>0) {
			Cursor cursor = null;
			try{
				Iterator<ScheduleBlock> it = toplist.iterator();
				while (it.hasNext()) {
					ScheduleBlock block = it.next();
					cursor = m_dataBaseRef.RawQuery("select [lcloseTime] from AdCloseStatus where [nPlace]=? and [sId]=?", 
							new String[]{block.placeId, block.id});
					
					if (cursor.getCount()>0) {
						cursor.moveToFirst();
						block.expireAt = cursor.getLong(0);					
					}
					// Each cursor is closed before the next query reuses the variable; the finally
					// block covers a cursor left open when an exception stops the loop early.
					cursor.close();
				}				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor!=null){
					cursor.close();
				}
			}
			return true;
		}
				
		return false;
	}
	
	@Override
	public boolean closeAd(ScheduleBlock block) {
		if(m_dataBaseRef!= null&& block!=null) {
			this.m_dataBaseRef.beginTransaction();
			try{
				String sql = "replace into AdCloseStatus ([nPlace],[sId],[lcloseTime]) " +
				"values(?,?,?)";
				Object[] args = new Object[3];
				args[0] = block.placeId;
				args[1] = block.id;
				args[2] = Long.valueOf(block.expireAt);
				m_dataBaseRef.RunSql(sql, args);
				// This line is reached only when RunSql does not throw, so an exception skips
				// marking the transaction successful before endTransaction runs.
				this.m_dataBaseRef.setTransactionSuccessful();				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				this.m_dataBaseRef.endTransaction();
			}
			return true;
		}
		
		return false;
	}	
	
}
