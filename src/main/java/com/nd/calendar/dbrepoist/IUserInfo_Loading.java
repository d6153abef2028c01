/*
 * Declares reading and bulk updating LoadingInfo records through the database reference given to
 * Init; the reads fill a caller-supplied typed list.
 */
package com.nd.calendar.dbrepoist;

import com.ralrazo.CommData.LoadingInfo;

import java.util.ArrayList;

public interface IUserInfo_Loading {

	void Init(IDatabaseRef pDb);
	IDatabaseRef GetDatabaseRef();	
	boolean getLoadingInfos(ArrayList<LoadingInfo> tiplist);
	boolean getAllLoadingInfos(ArrayList<LoadingInfo> tiplist);
	boolean updateLoadingInfos(ArrayList<LoadingInfo> tiplist);

}
