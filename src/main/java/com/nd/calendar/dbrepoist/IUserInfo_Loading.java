package com.nd.calendar.dbrepoist;

import java.util.ArrayList;

/**
 * Data access for loading-screen records; callers pass the list to be filled.
 */
public interface IUserInfo_Loading {

	void Init(IDatabaseRef pDb);
	IDatabaseRef GetDatabaseRef();	
	boolean getLoadingInfos(ArrayList tiplist);
	boolean getAllLoadingInfos(ArrayList tiplist);
	boolean updateLoadingInfos(ArrayList tiplist);

}
