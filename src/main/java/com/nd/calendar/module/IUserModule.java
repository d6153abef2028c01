/*
 * Declares the store for the user's own data: the city list and the located city, alarms,
 * recommended software, ads with their closing status, loading images and tips groups. Reads fill
 * a list the caller passes and return whether anything was read or how many items were. The update
 * methods take lists to store.
 */
package com.nd.calendar.module;

import android.content.Context;

import com.ralrazo.CommData.AdInfo2;
import com.ralrazo.CommData.ContactInfo;
import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.CommData.SoftTypeInfo;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.dbrepoist.IUserInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * The user's data in User.db: cities, alarms, ads, loading images, tips. Init must run first.
 */
public interface IUserModule
{
	void Init(IDatabaseRef dbRef, Context context);
	/**
	 * Recommended-software rows are handled as SoftTypeInfo; GetSoftInfoExt fills listSoftTypeInfo
	 * with the entries for softName.
	 */
	int GetSoftAdAppInfoId();
	int UpdateSoftInfoExt(SoftTypeInfo info);
	int DeleteAllSoftInfoExt();
	int GetSoftInfoExt(String softName, List listSoftTypeInfo);
	/**
	 * Alarms are ContactInfo items, and GetAllAlarmInfo fills list with all of them.
	 */
	boolean InsertAlarmInfo(ContactInfo contactInfo);
	boolean UpdateAlarmItemInfo(ContactInfo info);
	boolean DeleteAlarmInfo(ContactInfo contactInfo);
	boolean GetAllAlarmInfo(List list);
	boolean GetAllsuggestInfo(List stringList);
	int GetSoftTypeName(Vector infoList);
	int GetSoftInfo(Vector infoList);
	int SetCityInfo(Context context, LocationInfo locationInfo, boolean bClear);
	IDatabaseRef getDatabaseRef();
	boolean closeAD(ScheduleBlock block);
	/**
	 * One overload takes a single block, the other a list of blocks.
	 */
	boolean asynCloseStatus(ScheduleBlock block);
	boolean asynCloseStatus(List blocks);
	AdInfo2 getECommerceInfo(String eventId);
	LocationInfo getLocationCity(Context context, int fromType);
	int GetCityList(Context context, List listSoftTypeInfo);
	boolean setLocationCity(Context context, LocationInfo locationInfo);
	boolean setLocationCity(Context context, LocationInfo locationInfo, boolean saveToPandaHome);
	boolean writeCityDataToPandaHome(Context context);
	IUserInfo getM_dbUserInfo();
	boolean getPopTipsAdInfos(int eventType, ArrayList adInfos, boolean isOnline);
	boolean updateTipsGroups(ArrayList adInfos);
	boolean updateTipsAdInfos(ArrayList adInfos);
	boolean getLoadingInfos(ArrayList infoList);
	boolean getAllLoadingInfos(ArrayList infoList);
	boolean updateLoadingInfos(ArrayList infoList);
	boolean getAllCommonAD(ArrayList adInfos);
	boolean getCommonAD(String commonParas, ArrayList adInfos);
	boolean updateCommonAD(ArrayList adInfos);
	boolean getPopTipsAdInfos( LinkedHashMap groups);
	boolean getTipsGroups(ArrayList groups, boolean isOnline);
	/**
	 * Tips groups are addressed by groupId, and these flags mark a group as shown or deleted.
	 */
	boolean updateTipsShowedInfos(int groupId, boolean isShowed);
	boolean updateTipsDeletedInfos(int groupId, boolean isDeleted);
	boolean setTipsGroupShow(int groupId, boolean isShowed);
	boolean updateECommerceInfos(ArrayList adInfos);
	boolean getECommerceInfos(ArrayList adInfos);
	boolean DeleteCityInfo(Context context, LocationInfo loc);
}
