/*
 * Declares insert, delete, update and read-all operations on ContactInfo records after InitDb
 * supplies the database; each reports success as a boolean.
 */
package com.nd.calendar.dbrepoist;

import com.ralrazo.CommData.ContactInfo;

import java.util.List;

public interface IUser_AlarmInfo {
	
	void InitDb(IDatabaseRef pDb);
	boolean InsertInfo(ContactInfo alarminfo);
	boolean DeleteInfo(ContactInfo info);
	boolean UpdateItemInfo(ContactInfo item);
	boolean GetAllInfo(List<ContactInfo> ary);
	
}
