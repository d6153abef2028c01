/*
 * Facade over the user database that holds one IUserInfo, obtained in Init from
 * UserInfo.getInstance. Nearly every call is forwarded to that object or to one of its sub-stores
 * (soft/ad info, alarms, suggestions, ad-close state, loading entries, common ads), and the
 * store's result is returned unchanged. Init must run first: each delegating method dereferences
 * the field and throws NullPointerException while it is null, whereas getDatabaseRef and
 * getM_dbUserInfo return null. SetCityInfo is the only synchronized method.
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
import com.nd.calendar.dbrepoist.UserInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

public class UserModule implements IUserModule
{

	/**
	 * Set only by Init; a second Init call replaces it with whatever getInstance returns.
	 */
	private IUserInfo m_dbUserInfo = null;

	@Override
	public void Init(IDatabaseRef dbRef, Context context) 
	{
		// The caller's context is first passed through ComfunHelp.getAppContext, and that result,
		// not the raw context, goes to getInstance together with dbRef.
		m_dbUserInfo = UserInfo.getInstance(ComfunHelp.getAppContext(context), dbRef);
	}
	
	@Override
	public  int GetSoftAdAppInfoId()
	{
		// The value returned is the soft/ad store's soft-info version number.
		return m_dbUserInfo.GetSoftADIf().GetSoftInfoVersion();
	}
	
	@Override
	public  int UpdateSoftInfoExt(SoftTypeInfo info)
	{
		return m_dbUserInfo.GetSoftADIf().setSoftInfoExt(info);
	}

	@Override
	public  int DeleteAllSoftInfoExt()
	{
		return m_dbUserInfo.GetSoftADIf().DeleteAllSoftInfoExt();
	}
	
	@Override
	public int GetSoftInfoExt(String softName, List listSoftTypeInfo)
	{
		return m_dbUserInfo.GetSoftADIf().GetSoftInfoExt(softName, listSoftTypeInfo);
	}
	
	@Override
	public boolean InsertAlarmInfo(ContactInfo contactInfo)
	{
		// Alarm methods go through the alarm sub-store and return its boolean as is.
		return   m_dbUserInfo.GetUserAlarmIf().InsertInfo(contactInfo);
	}
	
	@Override
	public boolean UpdateAlarmItemInfo(ContactInfo info)
	{
		return m_dbUserInfo.GetUserAlarmIf().UpdateItemInfo(info);
	}
	
	@Override
	public boolean DeleteAlarmInfo(ContactInfo contactInfo)
	{
		return m_dbUserInfo.GetUserAlarmIf().DeleteInfo(contactInfo);
	}
	
	@Override
	public boolean GetAllAlarmInfo(List list)
	{
		return m_dbUserInfo.GetUserAlarmIf().GetAllInfo(list);
	}
	
	@Override
	public boolean GetAllsuggestInfo(List stringList)
	{
		return m_dbUserInfo.GetUserSuggestIf().GetAllsuggestInfo(stringList);
	}
	
	@Override
	public int GetSoftTypeName(Vector infoList)
	{
		// Reads through the soft/ad store's GetTypeInfo, passing infoList itself.
		return m_dbUserInfo.GetSoftADIf().GetTypeInfo(infoList);
	}
	
	@Override
	public int GetSoftInfo(Vector infoList)
	{
		return m_dbUserInfo.GetSoftADIf().GetSoftInfo(infoList);
	}
	
	@Override
	public synchronized int SetCityInfo(Context context, LocationInfo locationInfo, boolean bClear)
	{
		// Synchronized on this instance, so overlapping SetCityInfo calls on one module run one at
		// a time; no other method takes that lock, so city reads can run alongside an insert.
		return m_dbUserInfo.InsertCityInfo(context, locationInfo, bClear);
	}

	@Override
	public IDatabaseRef getDatabaseRef() {
		// Checked because this can be called before Init; the other forwarding methods have no
		// such guard.
		if(null != m_dbUserInfo)
			return m_dbUserInfo.getM_dataBaseRef();
		return null;
	}
	
	@Override
	public boolean closeAD(ScheduleBlock block)
	{
		return m_dbUserInfo.GetAdCloseIf().closeAd(block);
	}
	
	@Override
	public boolean asynCloseStatus(ScheduleBlock block)
	{
		return m_dbUserInfo.GetAdCloseIf().asynCloseStatus(block);
	}
	
	@Override
	public boolean asynCloseStatus(List blocks)
	{
		// Copies the raw list into a new ArrayList<ScheduleBlock> so the store gets its own list;
		// the copy is unchecked, so element types are not verified here.
		return m_dbUserInfo.GetAdCloseIf().asynCloseStatus(new ArrayList<ScheduleBlock>(blocks));
	}

	@Override
	public AdInfo2 getECommerceInfo(String eventId) {
		return m_dbUserInfo.GetSoftADIf().getECommerceInfo(eventId);
	}
	@Override
	public LocationInfo getLocationCity(Context context, int fromType)
	{
		return m_dbUserInfo.getLocationCity(context, fromType);
	}
	@Override
	public int GetCityList(Context context, List listSoftTypeInfo)
	{
		return  m_dbUserInfo.GetCityList(context, listSoftTypeInfo);
	}
	@Override
	public boolean setLocationCity(Context context, LocationInfo locationInfo)
	{
		// Same as the three-argument form with saveToPandaHome false.
		return m_dbUserInfo.setLocationCity(context, locationInfo, false);
	}
	@Override
	public boolean setLocationCity(Context context, LocationInfo locationInfo,
			boolean saveToPandaHome)
	{
		return m_dbUserInfo.setLocationCity(context, locationInfo,saveToPandaHome);
	}
	@Override
	public boolean writeCityDataToPandaHome(Context context)
	{
		return m_dbUserInfo.writeCityDataToPandaHome(context);
	}
	@Override
	public IUserInfo getM_dbUserInfo() {
		// Hands out the store itself so callers can use it directly; null before Init.
		return m_dbUserInfo;
	}

	@Override
	public boolean getPopTipsAdInfos(int eventType,
			ArrayList adInfos, boolean isOnline) {
		// This overload passes eventType, an ArrayList and isOnline; the overload further down
		// passes a LinkedHashMap and reaches a different overload on the soft/ad store.
		return m_dbUserInfo.GetSoftADIf().getPopTipsAdInfos(eventType, adInfos, isOnline);
	}

	@Override
	public boolean updateTipsGroups(ArrayList adInfos) {
		return m_dbUserInfo.GetSoftADIf().updateTipsGroups(adInfos);
	}

	@Override
	public boolean updateTipsAdInfos(ArrayList adInfos) {
		return m_dbUserInfo.GetSoftADIf().updateTipsAdInfos(adInfos);
	}

	@Override
	public boolean getLoadingInfos(ArrayList infoList) {
		// getLoadingInfos and getAllLoadingInfos call different loading-store methods with the
		// same kind of list.
		return m_dbUserInfo.GetLoadingIf().getLoadingInfos(infoList);
	}

	@Override
	public boolean getAllLoadingInfos(ArrayList infoList) {
		return m_dbUserInfo.GetLoadingIf().getAllLoadingInfos(infoList);
	}

	@Override
	public boolean updateLoadingInfos(ArrayList infoList) {
		return m_dbUserInfo.GetLoadingIf().updateLoadingInfos(infoList);
	}

	@Override
	public boolean getAllCommonAD(ArrayList adInfos) {
		return m_dbUserInfo.GetCommonAdIf().getAllCommonAdInfos(adInfos);
	}

	@Override
	public boolean getCommonAD(String commonParas,
			ArrayList adInfos) {
		// commonParas and adInfos go to the common-ad store unchanged.
		return m_dbUserInfo.GetCommonAdIf().getCommonAdInfos(commonParas, adInfos);
	}

	@Override
	public boolean updateCommonAD(ArrayList adInfos) {
		return m_dbUserInfo.GetCommonAdIf().updateCommonAdInfos(adInfos);
	}

	@Override
	public boolean getPopTipsAdInfos(
			LinkedHashMap groups) {
		return m_dbUserInfo.GetSoftADIf().getPopTipsAdInfos(groups);
	}

	@Override
	public boolean getTipsGroups(ArrayList groups, boolean isOnline) {
		return m_dbUserInfo.GetSoftADIf().getTipsGroups(groups, isOnline);
	}

	@Override
	public boolean updateTipsShowedInfos(int groupId, boolean isShowed) {
		return m_dbUserInfo.GetSoftADIf().updateTipsShowedInfos(groupId, isShowed);
	}

	@Override
	public boolean updateTipsDeletedInfos(int groupId, boolean isDeleted) {
		return m_dbUserInfo.GetSoftADIf().updateTipsDeletedInfos(groupId, isDeleted);
	}

	@Override
	public boolean setTipsGroupShow(int groupId, boolean isShowed) {
		return m_dbUserInfo.GetSoftADIf().setTipsGroupShow(groupId, isShowed);
	}

	@Override
	public boolean updateECommerceInfos(ArrayList adInfos) {
		return m_dbUserInfo.GetSoftADIf().updateECommerceInfos(adInfos);
	}

	@Override
	public boolean getECommerceInfos(ArrayList adInfos) {
		return m_dbUserInfo.GetSoftADIf().getECommerceInfos(adInfos);
	}

	@Override
	public boolean DeleteCityInfo(Context context, LocationInfo loc) {
		// City deletion goes straight to the store without the lock that SetCityInfo takes.
		return  m_dbUserInfo.DeleteCityInfo(context, loc);
	}

}
