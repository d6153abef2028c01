/*
 * Stores tip messages in the TIP_MESSAGE table and rebuilds TipMessage objects from cursor rows.
 * createTable and doUpgrade are static and take a database directly. The instance methods need
 * Init first and go through the shared IDatabaseRef, using column names from
 * UserInfo_TipMessage$Properties. Lookups by id or city id load the whole table and scan it in
 * memory, returning the first match.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nd.calendar.greendao.TipMessage;

import java.util.ArrayList;
import java.util.List;

public class UserInfo_TipMessage
	implements IUser_TipMessage
{
	private IDatabaseRef	m_dataBaseRef;

	public static final String TABLENAME = "TIP_MESSAGE";

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// When ifNotExists is true, an existing table is left as it is instead of making the
		// CREATE fail.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'"
				+ TABLENAME + "' (" +
				"'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
				"'TEXT' TEXT," + // 1: text
				"'CITY_ID' TEXT," + // 2: cityId
				"'CITY_NAME' TEXT," + // 3: cityName
				"'PUBLISH_AT' TEXT," + // 4: publishAt
				"'EXPIRE_AT' TEXT," + // 5: expireAt
				"'ACT' TEXT);"); // 6: act
	}

	/**
	 * Empty body, so an upgrade leaves this table unchanged.
	 */
	public static void doUpgrade(IDatabaseRef db) {
	}

	/**
	 * offset is the cursor index of the _id column, and the next six columns follow in
	 * createTable's order. A NULL column becomes a null field rather than 0 or an empty string.
	 */
	public TipMessage readEntity(Cursor cursor, int offset)
	{
		TipMessage entity = new TipMessage(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // text
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cityid
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cityname
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // publishAt
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expireAt
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // act
		);
		return entity;
	}

	@Override
	public IDatabaseRef GetDatabaseRef()
	{
		return m_dataBaseRef;
	}

	@Override
	public void Init(IDatabaseRef dataBaseRef)
	{
		m_dataBaseRef = dataBaseRef;
	}

	@Override
	public void deleteTipMessage(long key) {
		// The delete methods do not test m_dataBaseRef, so Init must have run before they are
		// called.
		String sql = "DELETE FROM " + TABLENAME + " WHERE " + UserInfo_TipMessage$Properties.Id.columnName + "=?";
		m_dataBaseRef.RunSql(sql, new Object[]{key});
	}
	
	@Override
	public void deleteTipMessage(TipMessage entity) {
		String sql = "DELETE FROM " + TABLENAME + " WHERE " + UserInfo_TipMessage$Properties.Id.columnName + "=?";
		m_dataBaseRef.RunSql(sql, new Object[]{entity.getId()});
	}
	
	/**
	 * Removes every row sharing this entity's city id, not only the entity itself, and returns
	 * RunSql's result.
	 */
	@Override
	public boolean deleteTipMessageByCityId(TipMessage entity)
	{
		return m_dataBaseRef.RunSql("DELETE FROM " + TABLENAME + " WHERE " 
				+ UserInfo_TipMessage$Properties.CityId.columnName + "=?;", new Object[]{entity.getCityId()});
	}

	/**
	 * Returns 1 when RunSql reports success and 0 otherwise, including for a null entity or a
	 * missing Init; the value is not the new row id. A null id lets SQLite's AUTOINCREMENT assign
	 * one.
	 */
	@Override
	public long insertTipMessage(TipMessage entity)
	{
		if (entity != null && m_dataBaseRef != null)
		{
			if (m_dataBaseRef.RunSql(
				"Insert Into " + TABLENAME + " ([" 
					+ UserInfo_TipMessage$Properties.Id.columnName +"],["
					+ UserInfo_TipMessage$Properties.Text.columnName + "],[" 
					+ UserInfo_TipMessage$Properties.CityId.columnName + "],[" 
					+ UserInfo_TipMessage$Properties.CityName.columnName + "],[" 
					+ UserInfo_TipMessage$Properties.PublishAt.columnName + "],[" 
					+ UserInfo_TipMessage$Properties.ExpireAt.columnName + "],[" 
					+ UserInfo_TipMessage$Properties.Act.columnName + "]) values (?,?,?,?,?,?,?)",
				new Object[] {
					entity.getId(), // id
						entity.getText(), // text
						entity.getCityId(), // cityId
						entity.getCityName(), // cityName
						entity.getPublishAt(), // publishAt
						entity.getExpireAt(), // expireAt
						entity.getAct() // act
				}))
			{
				return 1;
			}
		}

		return 0;
	}

	@Override
	public List<TipMessage> loadAllTipMessage() 
	{
		// Stays null only when Init has not been called; an empty table yields an empty list.
		List<TipMessage> list = null;

		if (m_dataBaseRef != null)
		{
			Cursor cursor = null;
			list = new ArrayList<TipMessage>();
			StringBuilder sb = new StringBuilder();
			sb.append("select * from ").append(TABLENAME);
	
			cursor = m_dataBaseRef.RawQuery(sb.toString(), null);

			try
			{
				if (cursor != null && cursor.getCount() > 0)
				{
					while (cursor.moveToNext())
					{
						TipMessage entity = readEntity(cursor, 0);
						if (entity != null)
							list.add(entity);
					}
				}
			}
			finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
			}
		}
		
		return list;
	}
	
	@Override
	public TipMessage loadTipMessage(long key) 
	{
		// Reads every row on each call and returns the first whose boxed id equals key, or null if
		// none matches.
		List<TipMessage> list = loadAllTipMessage();
		
		for (TipMessage msg : list)
		{
			if (msg.getId().equals(key))
			{
				return msg;
			}
		}
		
		return null;
	}
	
	@Override
	public TipMessage loadTipMessageByCityId(String city_id) {
		List<TipMessage> list = loadAllTipMessage();
		
		for (TipMessage msg: list)
		{
			// The first matching row in cursor order wins, so duplicates by city id after it are
			// never returned.
			if (msg.getCityId().equals(city_id))
			{
				return msg;
			}
		}
		
		return null;
	}
}
