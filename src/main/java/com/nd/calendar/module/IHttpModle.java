/*
 * Declares the calls the app makes to its server outside the weather itself. Most report success
 * as a boolean or 1/0 and leave the answer in an object the caller passes. Init hands over the
 * database and context, which the download of recommended software uses to store its rows.
 */
package com.nd.calendar.module;

import android.content.Context;

import com.ralrazo.CommData.JsonConvertible;
import com.ralrazo.CommData.UpdateInfo;
import com.nd.calendar.dbrepoist.IDatabaseRef;

import java.util.ArrayList;
import java.util.Date;

/**
 * The app server's functions other than weather: update check, voice packs, push settings,
 * fortune data and the server's date.
 */
public interface IHttpModle
{
	void Init(IDatabaseRef dbRef, Context context);
	/**
	 * Returns what Init gave, or null before it.
	 */
	IDatabaseRef getDatabaseRef();

	/** Fills info with the newest version for the app; true when one was read. */
	boolean DownverInfo(int appId, String city, UpdateInfo info);
	/**
	 * Same contract as DownverInfo, which in HttpModle only delegates here.
	 */
	boolean DownverInfoNew(int appId, String city, UpdateInfo info);
	/** One page of the voice packs into list; 1 when read, 0 on failure. */
	int DownVoiceListInfo(JsonConvertible list, int page, int pageSize);
	/** The server's date (yyyy-MM-dd HH:mm:ss), or null. */
	String GetServerDate();
	/** Calls the fortune function appId with the request's JSON; out gets the answer. */
	boolean InvokeNetWorkAppFun(Object session, int appId, Object request, JsonConvertible out, Date date);
	/**
	 * Puts the zodiac fortune of shengXiao for kind on date into out; true when it was read.
	 */
	boolean getShengXiaoFortune(String shengXiao, String kind, Date date, Date serverDate, JsonConvertible out);
	/** The HTTP status of the people list's set-up for the family id. */
	int initPeopleList(String fid);
	/** The people list of the account from version on, into list; true when read. */
	boolean GetPeopleList(String token, JsonConvertible list, int version);
	/** Uploads the people list; true when the server took it. */
	boolean UploadPeopleList(String token, JsonConvertible list);
	/** The splash images newer than version verCode into list (LoadingInfo); verOut gets the new version, logoOut the logo. */
	boolean getLoadingInfo(int appId, String verCode, ArrayList list, StringBuilder verOut, StringBuilder logoOut);
	/** Whether the user's feedback questions have new answers. */
	boolean GetListAnswer(int appId);
	/** The shopping offers (AdInfo2) into list; true when read. */
	boolean GetECommerceInfos(ArrayList list);
	/** The pop-up tips' groups (OptionItem) and tips (AdInfo) into the lists; true when read. */
	boolean GetTipsInfos(ArrayList groups, ArrayList tips);
	/** One page of the widget skins into list (SkinList); 1 when read, 0 on failure. */
	int DownWidgetSkinListInfo(JsonConvertible list, int page, int pageSize);

	/** The online versions of the skins whose ids (comma-separated) are given, into list; true when any came back. */
	boolean checkWidgetSkinUpdate(String skinIds, JsonConvertible list);
	/** Downloads the recommended software newer than version softInfoVersion into User.db; true when done. */
	boolean DownSoftAdInfo(int appId, int softInfoVersion, int appVersion);
	/**
	 * Registers the push channel for userId; TRUE when the server took it, and never null in
	 * HttpModle.
	 */
	Boolean pushChannel(String channelId, String userId);
	/**
	 * switches come in the order warning, weather, family; out is passed on to the request for its
	 * answer.
	 */
	boolean pushSwitch(String[] switches, String userId, StringBuffer out);
}
