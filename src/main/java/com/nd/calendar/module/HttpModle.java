/*
 * Turns each server call into a GET or POST on the app server, chosen by an act number, and reads
 * the JSON answer into the caller's objects. Most calls build the URL with api and send it through
 * get, which adds the common parameters and returns the body only on success. They then either
 * hand the body to a JsonConvertible or copy fields by hand. POST calls add the common parameters
 * themselves. Init supplies the database and context that DownSoftAdInfo needs; the other calls
 * work without it.
 */
package com.nd.calendar.module;

import android.content.Context;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.AdInfo2;
import com.ralrazo.CommData.JsonConvertible;
import com.ralrazo.CommData.LoadingInfo;
import com.ralrazo.CommData.OptionItem;
import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.CommData.UpdateInfo;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.dbrepoist.IUserInfo_AD;
import com.nd.calendar.dbrepoist.UserInfo;

import org.json.JSONObject;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * IHttpModle over the app server (weather-api.example, acts 102 update, 103 date, 109 people list,
 * 110 push channel, 112/113 people list, 114 shopping offers, 115 feedback answers, 116 splash images, 118 widget skins, 119 recommended software, 111 push switches, 120 fortune) and the voice server (api.weather.example).
 */
public class HttpModle implements IHttpModle
{
	private static final String API = "http://weather-api.example/api/";
	private static final String VOICE_API = "http://api.weather.example/voice";
	private HttpToolKit httpToolKit;
	/**
	 * Set only by Init; until then it is null, which makes DownSoftAdInfo return false.
	 */
	private IDatabaseRef m_dataBaseRef = null;
	/**
	 * Set only by Init; the constructor's context goes to HttpToolKit alone.
	 */
	private Context mContext;

	public HttpModle(Context context)
	{
		httpToolKit = new HttpToolKit(context);
	}

	@Override
	public void Init(IDatabaseRef dbRef, Context context)
	{
		m_dataBaseRef = dbRef;
		mContext = context;
	}

	@Override
	public IDatabaseRef getDatabaseRef()
	{
		return m_dataBaseRef;
	}

	/**
	 * Starts a URL on the app server with act set, e.g. api(103) asks for the server's date;
	 * callers add their own parameters before get.
	 */
	private static UrlParse api(int act)
	{
		UrlParse url = new UrlParse(API);
		url.putValue("act", act);
		return url;
	}

	/** GETs the URL with the common parameters, keeping a ver the call gives; the body on a 200 answer, else null. */
	private String get(UrlParse url)
	{
		// The caller's ver is read before the common parameters go in and is written back after
		// them, so whatever setCommonUrlParam puts under ver, the call's own value is the one
		// sent.
		String ver = url.getValue("ver");
		HttpToolKit.setCommonUrlParam(url);
		if (ver != null)
			url.putValue("ver", ver);
		StringBuffer sb = new StringBuffer();
		// Any status but SERVER_SUCCESS gives null, even when a body came back, and every caller
		// treats null as failure.
		return httpToolKit.DoGet(url.toString(), sb) == HttpToolKit.SERVER_SUCCESS ? sb.toString() : null;
	}

	@Override
	public boolean DownverInfo(int appId, String city, UpdateInfo info)
	{
		return DownverInfoNew(appId, city, info);
	}

	@Override
	public boolean DownverInfoNew(int appId, String city, UpdateInfo info)
	{
		UrlParse url = api(102);
		url.putValue("appid", appId);
		url.putValue("city", city);
		String body = get(url);
		if (body == null)
			return false;
		try
		{
			// Missing keys don't fail: optInt and optLong give 0 and optString gives an empty
			// string, so a sparse answer still returns true with those defaults in info. Only text
			// that isn't a JSON object lands in the catch.
			JSONObject json = new JSONObject(body);
			info.versionCode = json.optInt("versionCode");
			info.versionName = json.optString("versionName");
			info.fileUrl = json.optString("fileUrl");
			info.size = json.optLong("size");
			info.updateContent = json.optString("updateContent");
			info.updateTime = json.optString("updateTime");
			info.notifyType = json.optInt("holidayVer");
			info.downloadState = json.optInt("indexCommentVer");
			info.patchState = json.optInt("gameSoftStop");
			info.updateLevel = json.optInt("updateLevel");
			info.forceUpdate = json.optInt("updateAtOnce");
			info.status = json.optInt("status");
			info.silentFlag = json.optInt("updateAtSilent");
			info.channel = json.optString("channel");
			info.incrementFlag = json.optInt("incrementFlag");
			info.autoInstall = json.optInt("autoInstall");
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public int DownVoiceListInfo(JsonConvertible list, int page, int pageSize)
	{
		// The voice list lives on the voice server rather than the app server, so this URL is
		// built by hand with act 202 instead of through api.
		UrlParse url = new UrlParse(VOICE_API);
		url.putValue("act", 202);
		url.putValue("page", page);
		url.putValue("size", pageSize);
		String body = get(url);
		// A result of 1 needs both a body and list accepting it; a failed request and an
		// unparsable body both give 0.
		return body != null && list.SetJsonString(body) ? 1 : 0;
	}

	@Override
	public int DownWidgetSkinListInfo(JsonConvertible list, int page, int pageSize)
	{
		UrlParse url = api(118);
		url.putValue("page", page);
		url.putValue("size", pageSize);
		String body = get(url);
		return body != null && list.SetJsonString(body) ? 1 : 0;
	}

	@Override
	public boolean checkWidgetSkinUpdate(String skinIds, JsonConvertible list)
	{
		// Uses the same act as the paged skin list, but asks by ids instead of page and size.
		UrlParse url = api(118);
		url.putValue("ids", skinIds);
		String body = get(url);
		// list must also be a java.util.List. After it takes the body, the result is whether it
		// holds any item, so an empty answer gives false.
		return body != null && list.SetJsonString(body) && !((java.util.List) list).isEmpty();
	}

	@Override
	public String GetServerDate()
	{
		String body = get(api(103));
		if (body == null)
			return null;
		try
		{
			return new JSONObject(body).optString("date", null);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	@Override
	public boolean InvokeNetWorkAppFun(Object session, int appId, Object request, JsonConvertible out, Date date)
	{
		UrlParse url = api(120);
		url.putValue("fun", appId);
		// A JsonConvertible request is sent as its JSON and anything else through toString; a null
		// request goes as an empty param.
		Object param = request instanceof JsonConvertible ? ((JsonConvertible) request).ToJsonObject() : request;
		url.putValue("param", param == null ? "" : param.toString());
		// The date is sent to the second, in the device's default time zone as SimpleDateFormat
		// uses it.
		url.putValue("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date));
		String body = get(url);
		return body != null && out.SetJsonString(body);
	}

	@Override
	public boolean getShengXiaoFortune(String shengXiao, String kind, Date date, Date serverDate, JsonConvertible out)
	{
		UrlParse url = api(120);
		url.putValue("fun", "shengxiao");
		url.putValue("sx", shengXiao);
		url.putValue("kind", kind);
		url.putValue("date", new SimpleDateFormat("yyyy-MM-dd").format(date));
		String body = get(url);
		return body != null && out.SetJsonString(body);
	}

	@Override
	public int initPeopleList(String fid)
	{
		UrlParse url = api(109);
		url.putValue("fid", fid);
		// Calls DoGet directly rather than get, so the caller receives the raw status and the body
		// is dropped.
		HttpToolKit.setCommonUrlParam(url);
		return httpToolKit.DoGet(url.toString(), new StringBuffer());
	}

	@Override
	public boolean GetPeopleList(String token, JsonConvertible list, int version)
	{
		UrlParse url = api(112);
		url.putValue("token", token);
		url.putValue("ver", version);
		String body = get(url);
		return body != null && list.SetJsonString(body);
	}

	@Override
	public boolean UploadPeopleList(String token, JsonConvertible list)
	{
		UrlParse url = api(113);
		url.putValue("token", token);
		// POST requests don't go through get, so the common parameters are added here before the
		// people list's JSON is posted as the body.
		HttpToolKit.setCommonUrlParam(url);
		return httpToolKit.DoPost(url.toString(), list.ToJsonObject(), new StringBuffer()) == HttpToolKit.SERVER_SUCCESS;
	}

	@Override
	public boolean getLoadingInfo(int appId, String verCode, ArrayList list, StringBuilder verOut, StringBuilder logoOut)
	{
		UrlParse url = api(116);
		url.putValue("appid", appId);
		url.putValue("ver", verCode);
		String body = get(url);
		if (body == null)
			return false;
		try
		{
			JSONObject json = new JSONObject(body);
			// optJSONArray gives null for a missing list. The loop's null test then adds nothing,
			// and the call still returns true with the version and logo read.
			JSONArray items = json.optJSONArray("list");
			for (int i = 0; items != null && i < items.length(); i++)
			{
				JSONObject o = items.getJSONObject(i);
				LoadingInfo info = new LoadingInfo();
				info.type = o.optInt("type");
				info.loadingType = o.optInt("loadingtype");
				info.adType = o.optInt("adtype");
				info.rate = o.optInt("rate");
				info.btmHeight = o.optInt("btmheight");
				info.duration = o.optInt("duration");
				info.txt = o.optString("txt");
				info.url = o.optString("url");
				info.imgUrl = o.optString("imgurl");
				info.btmImgUrl = o.optString("btmimgurl");
				info.imageId = o.optString("imageid");
				info.softId = o.optString("softid");
				info.areaCode = o.optString("areacode");
				info.cityCode = o.optString("citycode");
				info.begTime = o.optString("begtime");
				info.endTime = o.optString("endtime");
				list.add(info);
			}
			// verOut and logoOut are appended to, not cleared, so callers need to pass empty
			// builders.
			verOut.append(json.optString("ver"));
			logoOut.append(json.optString("logo"));
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean GetListAnswer(int appId)
	{
		UrlParse url = api(115);
		url.putValue("appid", appId);
		String body = get(url);
		try
		{
			// A missing body or a newAnswers count of zero or less gives false; e.g. newAnswers 2
			// gives true.
			return body != null && new JSONObject(body).optInt("newAnswers") > 0;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	@Override
	public boolean GetECommerceInfos(ArrayList list)
	{
		String body = get(api(114));
		if (body == null)
			return false;
		try
		{
			// getJSONArray throws when list is missing, so the call returns false; items added
			// before a bad entry stay in list.
			JSONArray items = new JSONObject(body).getJSONArray("list");
			for (int i = 0; i < items.length(); i++)
			{
				AdInfo2 info = new AdInfo2();
				info.parseJson(items.getJSONObject(i));
				list.add(info);
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean GetTipsInfos(ArrayList groups, ArrayList tips)
	{
		String body = get(api(117));
		if (body == null)
			return false;
		try
		{
			JSONObject json = new JSONObject(body);
			// Groups are read before tips. If the tips array then fails, groups already holds its
			// items while false is returned.
			JSONArray items = json.getJSONArray("groups");
			for (int i = 0; i < items.length(); i++)
			{
				OptionItem group = new OptionItem();
				group.type = items.getJSONObject(i).getInt("clsid");
				group.label = items.getJSONObject(i).getString("clsname");
				groups.add(group);
			}
			items = json.getJSONArray("tips");
			for (int i = 0; i < items.length(); i++)
			{
				AdInfo tip = new AdInfo();
				tip.parseJson(items.getJSONObject(i));
				tips.add(tip);
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean DownSoftAdInfo(int appId, int softInfoVersion, int appVersion)
	{
		UrlParse url = api(119);
		url.putValue("appid", appId);
		url.putValue("ver", softInfoVersion);
		url.putValue("appver", appVersion);
		String body = get(url);
		// The rows are stored through User.db, which needs Init; without it the request is still
		// sent but nothing is kept.
		if (body == null || m_dataBaseRef == null)
			return false;
		try
		{
			JSONObject json = new JSONObject(body);
			IUserInfo_AD store = UserInfo.getInstance(mContext, m_dataBaseRef).GetSoftADIf();
			JSONArray list = json.getJSONArray("list");
			for (int i = 0; i < list.length(); i++)
			{
				SoftTypeInfo info = new SoftTypeInfo();
				// Entries SoftTypeInfo refuses are skipped without failing the whole download.
				if (info.SetJsonString(list.getJSONObject(i).toString()))
					store.setSoftInfoExt(info);
			}
			// The version saved is the answer's ver, or the caller's softInfoVersion when the
			// answer has none; the result is whether that write worked.
			return store.SetSoftInfoVersion(json.optInt("ver", softInfoVersion));
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public Boolean pushChannel(String channelId, String userId)
	{
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("userId", userId);
		form.put("channelId", channelId);
		UrlParse url = api(110);
		HttpToolKit.setCommonUrlParam(url);
		// The channel and user go as a form body; the Boolean is TRUE only on SERVER_SUCCESS.
		return Boolean.valueOf(httpToolKit.DoPost(url.toString(), form, new StringBuffer()) == HttpToolKit.SERVER_SUCCESS);
	}

	/** switches: warning, weather, family notices, each "1" or "0". */
	@Override
	public boolean pushSwitch(String[] switches, String userId, StringBuffer out)
	{
		HashMap<String, String> form = new HashMap<String, String>();
		form.put("userId", userId);
		// A short array is padded with "0", e.g. {"1"} sends warning 1, weather 0 and family 0;
		// entries past the third are not sent.
		form.put("warning", switches.length > 0 ? switches[0] : "0");
		form.put("weather", switches.length > 1 ? switches[1] : "0");
		form.put("family", switches.length > 2 ? switches[2] : "0");
		UrlParse url = api(111);
		HttpToolKit.setCommonUrlParam(url);
		return httpToolKit.DoPost(url.toString(), form, out) == HttpToolKit.SERVER_SUCCESS;
	}
}
