/*
 * Downloads holiday data one year at a time from an HTTP client, stores it through a user-info
 * database object, and reads it back by date range into collections the caller supplies. The
 * constructor sets up the HTTP client and config helper, but init must run before any download or
 * query, because every database call goes through m_dbUserInfo. Downloads are gated by two version
 * numbers kept in the config helper. Reads build "yyyy-MM-dd" range strings and copy the returned
 * VersionedPath items into maps keyed by index or path.
 */
package com.nd.calendar.module;

import android.content.Context;
import android.util.SparseArray;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ItemData;
import com.ralrazo.CommData.VersionedPath;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpAppFunClient;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.dbrepoist.IUserInfo;
import com.nd.calendar.dbrepoist.UserInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalendarModule {
	private Context  mContext = null;
	private HttpAppFunClient  m_AppFunClient = null;
	/**
	 * Null until init runs, and used by every download and query method.
	 */
	private IUserInfo  m_dbUserInfo = null;
	private ConfigHelper  mCfgHelper  = null;
	public CalendarModule(Context context){
		mContext = ComfunHelp.getAppContext(context);
		m_AppFunClient = new HttpAppFunClient(mContext);
		mCfgHelper =  ConfigHelper.getInstance(mContext);
	}
	
	/**
	 * Replaces one year's stored holidays with the server's list. Old rows are deleted only when
	 * the reply holds at least one entry, so an empty or failed reply keeps them. Each entry needs
	 * dDate, sHoliday and iRest; a missing key is caught and returns false. Returns true only when
	 * at least one entry arrived.
	 */
	private boolean downHolidayInfo(int year){
		StringBuffer  sbInfo =  new StringBuffer();
		boolean retval = m_AppFunClient.getHolidayInfo(year, sbInfo);
		try {
			if (retval){
				JSONArray  aryCells = new JSONArray(sbInfo.toString());
				int  i , icnt = aryCells.length();
				JSONObject  cell ;
				
				if (icnt > 0){
					m_dbUserInfo.deleteYearHolidays(year);
				}
				
				for (i = 0;i < icnt ; i++){
					cell = aryCells.getJSONObject(i);
					VersionedPath  vPath = new VersionedPath(cell.getString("dDate"),cell.getString("sHoliday"),
							cell.getInt("iRest"));
					m_dbUserInfo.setHolidayInfo(vPath);
				}
				
				return (icnt > 0);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 下载节假日日历信息
	 */
	public boolean downHolidayInfos(){
		// Both versions come from the config helper. When the network is down, or the client
		// version is nonzero and equals the server's, this returns false without downloading.
		try {
			//联网环境
			if (HttpToolKit.isNetworkAvailable(mContext)){
				//本地的最大版本号
				int iClientVer = mCfgHelper.loadIntKey("clientHolidayMaxVer", 0);
				//服务器端的最大版本号
				int iServerVer = mCfgHelper.loadIntKey("serverHolidayMaxVer", 0);
				
				//需要更新吗？
				if (iClientVer == 0 || iClientVer != iServerVer){
					//取本地时间年份
					Date  now = new Date(System.currentTimeMillis());
					// Date.getYear counts from 1900, so 124 + 1900 gives 2024.
					int iYear = now.getYear() + 1900;
					boolean  LastYearUpdate = false, CurrentYearUpdate = false,NextYearUpdate = false;
					
					//去年的节假日也要更新一下吧
					if (m_dbUserInfo.getYearHolidayCnt(iYear -1) <= 2){
						// Last year is fetched again only when two or fewer holidays are stored
						// for it.
						LastYearUpdate = downHolidayInfo(iYear - 1);
					}
					
					CurrentYearUpdate = downHolidayInfo(iYear);
					NextYearUpdate = downHolidayInfo(iYear + 1);
					// The client version is raised to the server's only when the current year has
					// stored rows. While it has none, the versions stay unequal and the next call
					// tries again.
					if (m_dbUserInfo.getYearHolidayCnt(iYear) > 0){
						mCfgHelper.saveIntKey("clientHolidayMaxVer", iServerVer);
						mCfgHelper.commit();
					}
					
					return (LastYearUpdate || CurrentYearUpdate || NextYearUpdate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}
		
	public void init(Context context,IDatabaseRef dataBase){
		m_dbUserInfo = UserInfo.getInstance(mContext, dataBase);
	}
		
	/**
	 * 获取每个月的节假日信息,如果iMonth 为0 时，为iYear年的十二个月节假信息
	 */
	public boolean getHolidayInfo(int iYear,int iMonth,SparseArray map){
		map.clear();
		ArrayList  aryHolidays = new ArrayList();
		String sBegin = "",sEnd = "";
		//指定月份
		if (iMonth > 0){
			// Example: iYear 2024 and iMonth 3 give "2024-03-01" to "2024-03-31"; an iMonth of 0
			// or below selects the whole year instead.
			sBegin = String.valueOf(iYear)+"-"+String.format("%02d", iMonth)+"-01";
			sEnd = String.valueOf(iYear)+"-"+String.format("%02d", iMonth)+"-31";
		}
		else{
			sBegin = String.valueOf(iYear)+"-01-01";
			sEnd = String.valueOf(iYear)+"-12-31";
		}
		
		m_dbUserInfo.getHolidayInfoList(sBegin, sEnd, aryHolidays);
		
		Iterator ions = aryHolidays.iterator();
		VersionedPath  path ;
		while (ions.hasNext()){
			path = (VersionedPath)ions.next();
			// Entries are keyed by getIndex(); a later entry with the same index replaces the
			// earlier one.
			map.put(path.getIndex(), path);
		}
		
		aryHolidays.clear();
		return (map.size() > 0);
	}
	public boolean getMapHolidayInfo(int iStartYear,int iStartMonth ,int iEndYear, int iEndMonth,HashMap  map){
		map.clear();
		
		ArrayList  aryHolidays = new ArrayList();
		String sBegin = String.valueOf(iStartYear)+"-"+String.format("%02d", iStartMonth)+"-01";
		// The range runs from day 1 of the start month to day 31 of the end month, e.g. 2024/2 to
		// 2024/4 gives "2024-02-01" to "2024-04-31".
		String sEnd = String.valueOf(iEndYear)+"-"+String.format("%02d", iEndMonth)+"-31";
		
		m_dbUserInfo.getMapHolidayInfoList(sBegin, sEnd, aryHolidays);
		Iterator ions = aryHolidays.iterator();
		VersionedPath  path ;
		while (ions.hasNext()){
			path = (VersionedPath)ions.next();
			// Keyed by getPath(), so of several entries sharing a path only the last is kept.
			map.put(path.getPath(), path);
		}
		
		aryHolidays.clear();
		return (map.size() > 0);
	}
		
	/**
	 * 获取节假日日历信息
	 */
	public boolean get_holidays(DateInfo  beginDate,DateInfo endDate, ArrayList aryHolidays ){
		aryHolidays.clear();
		String sBegin = beginDate.getDateTime("%04d-%02d-%02d");
		String sEnd = endDate.getDateTime("%04d-%02d-%02d");
		m_dbUserInfo.getHolidayInfoList(sBegin, sEnd, aryHolidays);
		return (aryHolidays.size() > 0);
	}
	
	public IDatabaseRef getDatabaseRef() {
		// Returns null until init has run.
		if(m_dbUserInfo != null)
			return m_dbUserInfo.getM_dataBaseRef();
		else
			return null;
	}
	
	public static String getADFromDate(DateInfo dateInfo) {
		
		return null;
	}
	
	public static ItemData getADExplian(String guid) {
		
		return null;
	}
	
	public static boolean downloadADFromServer() {
		
		return false;
	}

	/** All yi/ji item names, from the bundled almanac data. */
	public int GetConstantYuJiData(Vector names) {
		return CoustoModule.getShared().GetConstantYuJiData(names);
	}

	public boolean GetHuangLiYiJiExplanation(int type, String name, ItemData data) {
		return CoustoModule.getShared().GetHuangLiYiJiExplanation(type, name, data);
	}

	/** The day's yi, ji, gan-zhi and clash. */
	public boolean GetCYJResult(DateInfo date, AlmanacInfo info) {
		return CoustoModule.getShared().GetCYJResult(date, info);
	}
}
