/*
 * Declares the people-record store: Init with database and HTTP modules first, then add, delete,
 * modify, bind and server synchronization with step-by-step progress reporting.
 */
package com.nd.calendar.module;

import com.ralrazo.CommData.fate.PersonInfo;
import com.nd.calendar.dbrepoist.IDatabaseRef;

public interface IPeopleListModule {
	void Init(IDatabaseRef cal, IHttpModle Http);

	int Add(PersonInfo info);

	int Delete(String guid);

	int Modify(String guid, PersonInfo info);

	int Synchronize(long lUserId, String strToken,
			IOnSyncProgress onSyncProgress);

	// 绑定个人信息
	boolean bindPersonalInfo(long key);

	// / <summary>
	// / 同步进度
	// / </summary>
	public interface IOnSyncProgress {
		void onProgress(int iCurStep, int iTotalStep, String strText);
	}
}
