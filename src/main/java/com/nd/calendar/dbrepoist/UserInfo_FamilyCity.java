/*
 * Provides data access for FAMILY_CITY, whose rows pair a family value with a city value, through
 * the IDatabaseRef given to Init. loadAllFamilyCity reads every row, and getFamilyCityByCity
 * filters that list in memory. Deletes can target the id, the city, the family, or the pair of
 * city and family.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.calendar.greendao.FamilyCity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserInfo_FamilyCity implements IUser_FamilyCity {
	private IDatabaseRef m_dataBaseRef = null;
	@Override
	public IDatabaseRef GetDatabaseRef() {
		return m_dataBaseRef;
	}

	@Override
	public void Init(IDatabaseRef pDatabaseRef) {
		m_dataBaseRef = pDatabaseRef;
	}

	
	public static final String TABLENAME = "FAMILY_CITY";
	/** Create the db table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// A null id on insert lets the AUTOINCREMENT key assign one.
		String sql = "CREATE TABLE " + (ifNotExists? "IF NOT EXISTS " : "") + "'" + TABLENAME + "' (" +
				"'" + UserInfo_FamilyCity$Properties.Id.columnName + "' INTEGER PRIMARY KEY AUTOINCREMENT ," +// 0: id
				"'" + UserInfo_FamilyCity$Properties.Family.columnName + "' TEXT," +// 1: family
				"'" + UserInfo_FamilyCity$Properties.City.columnName + "' TEXT);";// 2: city
		
		db.execSQL(sql);
	}
	
	/** No upgrade steps for this table. */
	public static void doUpgrade(IDatabaseRef pDatabaseRef) {
		
	}
	
	/**
	 * Maps three columns starting at offset and keeps SQL NULL as null.
	 */
	public FamilyCity readEntity(Cursor cursor, int offset) {
		FamilyCity entity = new FamilyCity( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // family
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city
		);
		return entity;
	}
	
	
	@Override
	public void deleteFamilyCity(FamilyCity entity){
		String sql = "DELETE FROM " + TABLENAME + " WHERE " + UserInfo_FamilyCity$Properties.Id.columnName + "=?;";
		m_dataBaseRef.RunSql(sql,new Object[]{entity.getId()});
	}
	
	/**
	 * Removes every row with this city, across all families.
	 */
	@Override
	public boolean deleteFamilyCityByCityId(FamilyCity entity){
		String sql = "DELETE FROM " + TABLENAME + " WHERE " + UserInfo_FamilyCity$Properties.City.columnName + "=?;";
		return m_dataBaseRef.RunSql(sql,new Object[]{entity.getCity()});
	}
	
	/**
	 * Removes every row with this family, across all cities.
	 */
	@Override
	public boolean deleteFamilyCityByFamilyId(FamilyCity entity){
		String sql = "DELETE FROM " + TABLENAME + " WHERE " 
			+ UserInfo_FamilyCity$Properties.Family.columnName + "=?;";
		return m_dataBaseRef.RunSql(sql,new Object[]{entity.getFamily()});
	}
	
	/**
	 * Removes only rows that match both city and family; the arguments are bound city first, then
	 * family, following the placeholder order.
	 */
	@Override
	public boolean deleteFamilyCityByField(FamilyCity entity){
		String sql = "DELETE FROM " + TABLENAME + " WHERE " 
		+ UserInfo_FamilyCity$Properties.City.columnName + "=? and "
		+ UserInfo_FamilyCity$Properties.Family.columnName + "=? ;";
	return m_dataBaseRef.RunSql(sql,new Object[]{entity.getCity(),entity.getFamily()});
}
	
	
	/**
	 * Inserts without checking for an existing pair, so the same city and family can be stored
	 * twice. Returns 1 on success, and 0 on failure, for a null entity or when there is no
	 * database.
	 */
	@Override
	public long insertFamilyCity(FamilyCity entity){
		long nRet = 0;
		if(entity != null && m_dataBaseRef != null ){
			if(m_dataBaseRef.RunSql("Insert Into "+TABLENAME +" ([" + UserInfo_FamilyCity$Properties.Id.columnName + "],[" +
					UserInfo_FamilyCity$Properties.Family.columnName + "],[" + UserInfo_FamilyCity$Properties.City.columnName + "]" +
					") values (?,?,?)", new Object[]{entity.getId(),entity.getFamily(),entity.getCity()})){
				nRet = 1;
			}	
		}
		return nRet;
	}
	
	/**
	 * Returns null when Init has not run; otherwise returns every row, or an empty list if the
	 * table is empty.
	 */
	public List loadAllFamilyCity(){
		List list = null;
		if(m_dataBaseRef != null){
			list = new ArrayList();
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ").append(TABLENAME);
			Cursor pCursor = m_dataBaseRef.RawQuery(sb.toString(),null);
			try {
				if(pCursor != null && pCursor.getCount() > 0){
					while (pCursor.moveToNext()) {
						FamilyCity entity = readEntity(pCursor,0);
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
	 * Returns a new list, possibly empty, holding the rows whose city equals cityID.
	 */
	@Override
	public List  getFamilyCityByCity(String cityID){
		List listAll = loadAllFamilyCity();
		List list = new ArrayList();
		Iterator it = listAll.iterator();
		while(it.hasNext()){
			FamilyCity entity = (FamilyCity)it.next();
			if(entity.getCity().equals(cityID)){
				list.add(entity);
			}
		}
		return list;
	}
	
}
