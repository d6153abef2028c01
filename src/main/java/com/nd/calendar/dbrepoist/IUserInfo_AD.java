/*
 * Declares the ad-related data store: e-commerce entries, tip groups, pop-up tips, and a soft-info
 * table with its own version number. Init hands over the IDatabaseRef that GetDatabaseRef later
 * returns. Read methods fill caller-supplied untyped lists, maps or Vectors and report a boolean
 * or int result. Update methods replace data from whole lists.
 */
package com.nd.calendar.dbrepoist;

import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.CommData.AdInfo2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public interface IUserInfo_AD {

	void Init(IDatabaseRef pDb);
	IDatabaseRef GetDatabaseRef();
	
	boolean getECommerceInfos(ArrayList tiplist);
	boolean setTipsGroupShow(int tipGroup, boolean isHighPriority);		
	
	boolean getTipsGroups(ArrayList tiplist, boolean bAll);
	boolean getPopTipsAdInfos(LinkedHashMap citytips);
	boolean getPopTipsAdInfos(int tipGroup, ArrayList arylist, boolean isHighPriority);
	
	AdInfo2 getECommerceInfo(String id);
	
	boolean updateECommerceInfos(ArrayList tiplist);
	boolean updateTipsAdInfos(ArrayList tiplist);
	boolean updateTipsGroups(ArrayList tiplist);
	boolean updateTipsShowedInfos(int  lgroup, boolean isPro);
	boolean updateTipsDeletedInfos(int  lgroup, boolean isPro);
	
	//资源提示管理	
	int DeleteSoftInfoExt(SoftTypeInfo id);
	int GetSoftInfoExt(String sql, List list);
	int DeleteAllSoftInfoExt();
	int setSoftInfoExt(SoftTypeInfo info);
	boolean isHasItemInfo(SoftTypeInfo id);
	
	//SoftTypeInfo
	int GetTypeInfo(Vector ary); 
	int GetSoftInfo(Vector ary);
		
	//获取资源管理中的版本信息
	int GetSoftInfoVersion();
	boolean SetSoftInfoVersion(int sqlVersion);

}
