/*
 * Declares reading and saving ad close state for ScheduleBlock objects, singly or as a list, over
 * a database reference set by Init.
 */
package com.nd.calendar.dbrepoist;

import com.ralrazo.CommData.ScheduleBlock;

import java.util.ArrayList;

public interface IUserInfo_ADClose {

	void Init(IDatabaseRef pDb);
	IDatabaseRef GetDatabaseRef();
	
	boolean asynCloseStatus(ScheduleBlock Block);
	boolean asynCloseStatus(ArrayList<ScheduleBlock> toplist);	
	boolean closeAd(ScheduleBlock Block);

}
