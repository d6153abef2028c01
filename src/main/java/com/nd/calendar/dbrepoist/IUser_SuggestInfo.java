/*
 * Declares inserting, updating and listing SuggestInfo records after InitDb sets the database;
 * both list queries fill a caller-supplied untyped List.
 */
package com.nd.calendar.dbrepoist;

import com.ralrazo.CommData.SuggestInfo;

import java.util.List;

public interface IUser_SuggestInfo {
	void InitDb(IDatabaseRef pDb);
	boolean InsertSuggestInfo(SuggestInfo suggestinfo);
	boolean UpdateItemSuggestInfo(SuggestInfo suggestinfo);
	boolean GetAllsuggestInfo(List arylist);
	boolean GetIsHasNoAnser(List arylist);
}
