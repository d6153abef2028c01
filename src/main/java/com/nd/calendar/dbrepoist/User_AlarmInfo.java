/*
 * Stores alarm settings in an AlarmInfo table, using ContactInfo as the carrier: each string field
 * of ContactInfo stands for one alarm column, as the comments in the argument arrays map out.
 * InitDb must be called first. Writes go through RunSql with bound parameters, and GetAllInfo
 * turns the integer columns back into decimal strings.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;

import com.ralrazo.CommData.ContactInfo;

import java.util.List;

public class User_AlarmInfo implements IUser_AlarmInfo{

	private IDatabaseRef m_dataBaseRef = null;
	
	@Override
	public boolean InsertInfo(ContactInfo contact) {
		if(contact == null || m_dataBaseRef == null)
			return false;
		return m_dataBaseRef.RunSql
		("Insert Into AlarmInfo ([hour_time],[min_time],[is_vibrate],[is_fivemodel],[now_date],[week],[is_working]) values (?,?,?,?,?,?,?)",
				new Object[] {
					contact.getCity(),	//hour_time
					contact.getPhone(),	//min_time
					contact.getEmail(), //is_vibrate
					contact.getNote(), //is_fivemodel
					contact.getDistrict(), //now_date
					contact.getAddress(), //week
					contact.getWebsite()	//is_working
				});
		
		
		
	}

	@Override
	public boolean DeleteInfo(ContactInfo contact) {
		if(contact == null)
			return false;
		// The returned value is RunSql's result.
		return (m_dataBaseRef.RunSql("DELETE FROM AlarmInfo WHERE IdAlarmInfo=?", 
				new Object[]{contact.getTitle()}
		));
	}

	@Override
	public void InitDb(IDatabaseRef database) {
		this.m_dataBaseRef = database;
	}

	@Override
	public boolean UpdateItemInfo(ContactInfo contact) {
		if(contact == null || m_dataBaseRef == null)
			return false;
		// Uses the same field-to-column order as InsertInfo, with the title last as the row key
		// for the WHERE clause.
		return m_dataBaseRef.RunSql
		("UPDATE AlarmInfo SET hour_time=?,min_time=?,is_vibrate=?,is_fivemodel=?,now_date=?,week=?,is_working=? where IdAlarmInfo = ?",
				new Object[] {
				contact.getCity(),	//hour_time
				contact.getPhone(),	//min_time
				contact.getEmail(), //is_vibrate
				contact.getNote(), //is_fivemodel
				contact.getDistrict(), //now_date
				contact.getAddress(), //week
				contact.getWebsite(), //is_working
				contact.getTitle()	//IdAlarmInfo
				});
	}

	@Override
	public boolean GetAllInfo(List<ContactInfo> datas) {
		if (m_dataBaseRef == null)
			return false;
		Cursor cursor = null;
		// Rows come newest-first by IdAlarmInfo. Because the select lists its columns explicitly,
		// indexes 0 to 7 below follow this list rather than the table layout.
		cursor = m_dataBaseRef.RawQuery("select hour_time, min_time, " +
				"is_vibrate, is_fivemodel, now_date, week, " +
				" is_working,  IdAlarmInfo from AlarmInfo order by IdAlarmInfo desc", null);
		
		if (cursor!= null)
		{
			try
			{
				while(cursor.moveToNext())
				{
					ContactInfo	info = new ContactInfo();

					// Columns 0 to 3, 6 and 7 are read as integers and turned into strings, so a
					// stored 7 becomes "7"; columns 4 and 5 are read as strings.
					info.setCity(new StringBuilder(String.valueOf(cursor.getInt(0))).toString());
					info.setPhone(new StringBuilder(String.valueOf(cursor.getInt(1))).toString());
			
					int ad = cursor.getInt(2);
					info.setEmail(new StringBuilder(String.valueOf(ad)).toString());
					
					int an = cursor.getInt(3);
					info.setNote(new StringBuilder(String.valueOf(an)).toString());
					
					info.setDistrict(cursor.getString(4));
					info.setAddress(cursor.getString(5));
					info.setWebsite(new StringBuilder(String.valueOf(cursor.getInt(6))).toString());
					info.setTitle(new StringBuilder(String.valueOf(cursor.getInt(7))).toString());
					
					datas.add(info);
				}
			}finally
			{
				cursor.close();
			}
		}
			
		// True only when the cursor exists and the list holds at least one item. Rows are
		// appended, so a list passed in non-empty yields true even when the table is empty.
		return cursor != null && datas.size() >= 1;
	}

}
