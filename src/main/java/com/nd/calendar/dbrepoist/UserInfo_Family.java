/*
 * Provides hand-written data access for the FAMILY table, storing Family entities through the
 * IDatabaseRef given to Init and using the column names from UserInfo_Family$Properties. Reads go
 * through loadAllFamily, which maps each row with readEntity. loadFamily and loadFamilyByLabel
 * scan that full list in memory instead of querying by key. insertFamily works as an upsert by id,
 * calling UpdateItemInfo when the id already exists, and saveFamilyLists calls it for each
 * element.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.calendar.greendao.Family;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserInfo_Family implements IUser_Family{
	/**
	 * Null until Init. The deleteFamily overloads, loadFamily and loadFamilyByLabel use it or
	 * loadAllFamily's result without a null check, so Init must come first.
	 */
	private IDatabaseRef m_dataBaseRef = null;
	@Override
	public IDatabaseRef GetDatabaseRef() {
		return this.m_dataBaseRef;
	}
	
	@Override
	public void Init(IDatabaseRef m_dataBaseRef) {
		this.m_dataBaseRef = m_dataBaseRef;
		
	}
	
	public static final String TABLENAME = "FAMILY";
	/** Create the db table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists false, the statement fails if FAMILY already exists. Because _id is
		// INTEGER PRIMARY KEY AUTOINCREMENT, inserting a null id lets SQLite assign the next id.
		String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + "'" + TABLENAME + "' (" +
				"'" + UserInfo_Family$Properties.Id.columnName + "' INTEGER PRIMARY KEY AUTOINCREMENT ," +// 0: id
				"'" + UserInfo_Family$Properties.Name.columnName + "' TEXT," +// 1: name
				"'" + UserInfo_Family$Properties.Tel.columnName + "' TEXT," +// 2: tel
				"'" + UserInfo_Family$Properties.Label.columnName + "' TEXT," +// 3: label
				"'" + UserInfo_Family$Properties.Qq.columnName + "' TEXT," +// 4: qq
				"'" + UserInfo_Family$Properties.City.columnName + "' TEXT," +// 5: city
				"'" + UserInfo_Family$Properties.Sex.columnName + "' TEXT," +// 6: sex
				"'" + UserInfo_Family$Properties.Age.columnName + "' TEXT," +// 7: age
				"'" + UserInfo_Family$Properties.ShareMode.columnName + "' TEXT," +// 8: shareMode
				"'" + UserInfo_Family$Properties.IsAdd.columnName + "' TEXT);";// 9 : isAdd
		
		db.execSQL(sql);
	}
	
	/** No upgrade steps for this table. */
	public static void doUpgrade(IDatabaseRef pDatabaseRef) {
	}
	
	/**
	 * Builds a Family from ten consecutive columns starting at offset and turns SQL NULL into Java
	 * null for every field. Callers here pass 0, because select * returns the columns in creation
	 * order.
	 */
	public Family readEntity(Cursor cursor, int offset) {
		Family entity = new Family( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tel
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // label
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // qq
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sex
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // age
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // shareMode
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // isAdd
		);
		return entity;
	}
	
	/**
	 * Overwrites all nine non-key columns of the row whose _id equals entity.getId(), writing NULL
	 * wherever the entity field is null. Returns RunSql's result, or false for a null entity or no
	 * database.
	 */
	public boolean UpdateItemInfo(Family entity){
		boolean bResult = false;
		if(entity != null && m_dataBaseRef != null){

			StringBuffer sb = new StringBuffer();
			sb.append("UPDATE ").append(TABLENAME).append(" SET ");
			sb.append(UserInfo_Family$Properties.Name.columnName).append("=?,");
			sb.append(UserInfo_Family$Properties.Tel.columnName).append("=?,");		
			sb.append(UserInfo_Family$Properties.Label.columnName).append("=?,");	
			sb.append(UserInfo_Family$Properties.Qq.columnName).append("=?,");
			sb.append(UserInfo_Family$Properties.City.columnName).append("=?,");
			sb.append(UserInfo_Family$Properties.Sex.columnName).append("=?,");
			sb.append(UserInfo_Family$Properties.Age.columnName).append("=?,");
			sb.append(UserInfo_Family$Properties.ShareMode.columnName).append("=?,");
			sb.append(UserInfo_Family$Properties.IsAdd.columnName).append("=?");
			sb.append(" where ").append(UserInfo_Family$Properties.Id.columnName).append(" = ?");
			
			if(m_dataBaseRef.RunSql(sb.toString(), new Object[]{
					entity.getName(),entity.getTel(),entity.getLabel(),
					entity.getQq(),entity.getCity(),entity.getSex(),
					entity.getAge(),entity.getShareMode(),entity.getIsAdd(),entity.getId()})){
				bResult = true;
			}
			
		}
		return bResult;
	}
	
	/**
	 * Deletes by primary key; a key with no matching row changes nothing.
	 */
	@Override
	public void deleteFamily(long keyId){
		String sql = "DELETE FROM " + TABLENAME + " WHERE " + UserInfo_Family$Properties.Id.columnName + "=?";
		m_dataBaseRef.RunSql(sql,new Object[]{keyId});
	}
	
	/**
	 * Deletes by label rather than id, so every row that shares the entity's label is removed.
	 */
	@Override
	public void deleteFamily(Family entity){
		String sql = "DELETE FROM " + TABLENAME + " WHERE " + UserInfo_Family$Properties.Label.columnName + "=?;";
		m_dataBaseRef.RunSql(sql,new Object[]{entity.getLabel()});
	}
	/**
	 * Returns 1 when the row was updated or inserted and 0 otherwise; it is a status flag, not the
	 * new row id. A null id skips the existence check and lets SQLite assign the id. A non-null id
	 * that is not yet stored is inserted as given.
	 */
	@Override
	public long insertFamily(Family entity){
		long nRet = 0;
		if(entity != null && m_dataBaseRef != null ){
			if(entity.getId() != null){
				Family entityItem = loadFamily(entity.getId());
				if(entityItem != null){
					// an existing row counts as stored even if the update fails
					nRet = UpdateItemInfo(entity) ? 1 : 1;
					return nRet;
				}
			}
			nRet = 0;

			StringBuffer sb = new StringBuffer();		

			sb.append("Insert Into ").append(TABLENAME).append(" (");
			sb.append("[").append(UserInfo_Family$Properties.Id.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.Name.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.Tel.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.Label.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.Qq.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.City.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.Sex.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.Age.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.ShareMode.columnName).append("],");
			sb.append("[").append(UserInfo_Family$Properties.IsAdd.columnName).append("]");
			sb.append(") values (?,?,?,?,?,?,?,?,?,?)");

			if(m_dataBaseRef.RunSql(sb.toString(),
					new Object[]{entity.getId(),entity.getName(),
					entity.getTel(),entity.getLabel(),entity.getQq(),
					entity.getCity(),entity.getSex(),entity.getAge(),entity.getShareMode(),entity.getIsAdd()})){
				nRet = 1;
			}
		}
		return nRet;
	}
	
	/**
	 * True when any stored row's label equals label. A null argument never matches, because rows
	 * with null labels are skipped and equals(null) is false.
	 */
	@Override
	public boolean isExitFamilyLabel(String label){
		 Family item = loadFamilyByLabel(label);
		 return item != null;
	}
	
	/**
	 * Returns null when Init has not supplied a database; otherwise returns a list that is empty
	 * when the table has no rows.
	 */
	@Override
	public List loadAllFamily(){
		List list = null;
		if(m_dataBaseRef != null){
			list = new ArrayList();
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ").append(TABLENAME);
			Cursor pCursor = m_dataBaseRef.RawQuery(sb.toString(), null);
			try {
				if(pCursor != null && pCursor.getCount() > 0){
					while (pCursor.moveToNext()) {
						Family entity = readEntity(pCursor,0);
						if(entity != null){
							list.add(entity);
						}
					}
				}
			} finally {
				if(pCursor != null){
					pCursor.close();
				}
			}
		}
		return list;
	}
	
	/**
	 * Linear scan of the full table that returns the first match. key is boxed to Long, so equals
	 * compares the values.
	 */
	@Override
	public Family loadFamily(long key){
		Family entity = null;
		List list = loadAllFamily();
		Iterator<Family> it = list.iterator();
		
		while(it.hasNext()){
			Family entityItem =  it.next();
			if(entityItem.getId().equals(key)){
				entity = entityItem;
				break;
			}
		}
		return entity;
	}
	
	@Override
	public Family loadFamilyByLabel(String label){
		Family entity = null;
		List list = loadAllFamily();
		Iterator<Family> it = list.iterator();
		
		while(it.hasNext()){
			Family entityItem =  it.next();
			// Calls equals on the stored label; rows whose label is null are skipped.
			if(entityItem.getLabel() != null && entityItem.getLabel().equals(label)){
				entity = entityItem;
				break;
			}
		}
		return entity;
	}
	
	/**
	 * Each element is stored by its own insertFamily call outside any transaction, and the
	 * per-item result is ignored, so elements saved before a failing one stay saved.
	 */
	@Override
	public void saveFamilyLists(List list){
		Iterator it  = list.iterator();
		while(it.hasNext()){
			Family entity = (Family) it.next();
			insertFamily(entity);
		}
	}
	
}
