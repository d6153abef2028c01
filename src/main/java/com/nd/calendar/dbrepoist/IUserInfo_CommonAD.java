/*
 * Declares queries that fill a caller's list with common ad entries, either all of them or by
 * place id, plus a bulk update; each reports success as a boolean.
 */
package com.nd.calendar.dbrepoist;

import java.util.ArrayList;

public interface IUserInfo_CommonAD {

	void Init(IDatabaseRef pDb);
	IDatabaseRef GetDatabaseRef();
	boolean getCommonAdInfos(String placeId, ArrayList tiplist);
	boolean getAllCommonAdInfos(ArrayList tiplist);
	boolean getCommonAdInfosByPlace(String placeId, ArrayList ret);
	boolean updateCommonAdInfos(ArrayList tiplist);
}
