/*
 * Builds GET requests to the inland theme root and parses their JSON replies. Each URL is built as
 * path, then the common device query fields from addGlobalRequestValue, then any call-specific
 * fields, all through ThemeNetOptApi.appendAttrValue. Because that helper keeps the first value
 * for a key, this order decides which value wins. The body is fetched with
 * ThemeNetOptApi.getURLContent, and a Code of 0 marks success.
 */
package com.nd.hilauncherdev.shop.api6.net;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.shop.api6.model.AppMarketItem;
import com.nd.hilauncherdev.util.TelephoneUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeShopNetApi {
	public final static String TAG = ThemeShopNetApi.class.getSimpleName();
	
	//项目标识
	public final static String PROJECT_OPTION = "1900";

	private final static String THEME_GET_DATA_LIST = "android/getdata.aspx";
	
	/** 字符串参数：应用方法动作标识 */
	private static final String PARM_ACTION = "action";
	
	private static final String PARM_ACTION_APPPLUG_VALUE = "4";

	/**
	 * Returns a map from category cid to icon URL; it is empty on network or parse failure. Code
	 * and ErrorDesc are required, so a reply without them throws and leaves the map empty. A
	 * repeated cid keeps the last icon.
	 */
	public static HashMap getCataImgUrlMap(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();

		StringBuffer urlSb = new StringBuffer( checkValidUrlForTheme("pandaboxtheme/cat.aspx?act=313&iv=7"));
		// The base URL already has a query string, so every common field is joined with "&".
		addGlobalRequestValue(context, urlSb);

		String value = ThemeNetOptApi.getURLContent(urlSb.toString());
		if (value != null) {
			try {
				JSONObject json = new JSONObject(value);
				int resultCode = json.getInt("Code");
				String errMessage = json.getString("ErrorDesc");
				if (resultCode == 0) { // result is ok
					JSONArray recommendList = json.getJSONArray("Result");
					for (int i = 0; i < recommendList.length(); i++) {
						JSONObject detailJson = recommendList.getJSONObject(i);
						String cid = detailJson.optString("cid");
						String icon = detailJson.optString("icon");
						map.put(cid, icon);
					}
				} else {
					Log.e(TAG, "result = " + resultCode + " " + errMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return map;
	}
	
	/**
	 * 新版本获取插件下载链接
	 * @param resId 要获取推荐的资源ID
	 *             
	 * @return 应用信息列表
	 */
	public static ServerResult getThemeAppPluginList(Context context, String resId) {
		ServerResult serverResult = new ServerResult();
		ArrayList<AppMarketItem> listAll = new ArrayList<AppMarketItem>();//用于存储返回的应用集合
		StringBuffer urlSb = new StringBuffer(checkValidUrlForTheme(THEME_GET_DATA_LIST));
		// The common fields are added before action and resid, so a same-named key added earlier
		// would keep its first value.
		addGlobalRequestValue(context, urlSb);
		ThemeNetOptApi.appendAttrValue(urlSb, PARM_ACTION, PARM_ACTION_APPPLUG_VALUE);
		ThemeNetOptApi.appendAttrValue(urlSb, "resid", resId);
		String value = ThemeNetOptApi.getURLContent(urlSb.toString());
		if (value != null) {
			try {
				JSONObject json = new JSONObject(value);
				int resultCode = json.optInt("Code");
				String errMessage = json.optString("Msg");
				// Code and Msg are copied into the header before parsing. A missing Code reads as
				// 0 and then fails at Result, which leaves the list empty with code 0.
				serverResult.getCsResult().setResultCode(resultCode);
				serverResult.getCsResult().setResultMessage(errMessage);
				if (resultCode == 0) { // result is ok
					json = json.getJSONObject("Result");
					JSONArray recommendList = json.getJSONArray("apps");
					for (int i = 0; i < recommendList.length(); i++) {
						JSONObject detailJson = recommendList.getJSONObject(i);
						AppMarketItem appMarketItem = jsonToAppMarketItem(detailJson);
						listAll.add(appMarketItem);
					}
					// Items are collected in a local list and added only after every entry parses,
					// so a mid-list failure adds none.
					serverResult.itemList.addAll(listAll);
				} else {
					Log.e(TAG, "result = " + resultCode + " " + errMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return serverResult;
	}
	
	/**
	 * The key and APK file name both join the package name and version code; for example,
	 * "com.a.b" and "12" give key "com.a.b12" and file "com.a.b12.apk". funcId is stored as pos
	 * and type as star.
	 */
	private static AppMarketItem jsonToAppMarketItem(JSONObject detailJson) {
		AppMarketItem appMarketItem = new AppMarketItem();
		String packageName = detailJson.optString("identifer");
		String verCode = detailJson.optString("versionCode");
		appMarketItem.setKey(packageName + verCode);
		appMarketItem.setApkUrl(detailJson.optString("apkdownurl"));
		appMarketItem.setTitle(detailJson.optString("name"));
		appMarketItem.setSize(detailJson.optString("size"));
		appMarketItem.setPackageName(detailJson.optString("identifer"));
		appMarketItem.setVersionCode(detailJson.optString("versionCode"));
		appMarketItem.setVersionName(detailJson.optString("versionName"));
		appMarketItem.setIconUrl(detailJson.optString("iconUrl"));
		appMarketItem.setApkFileName(appMarketItem.getPackageName() + appMarketItem.getVersionCode() + ".apk");
		appMarketItem.setDetailUrl(detailJson.optString("detailurl"));
		appMarketItem.setPos(detailJson.optInt("funcId"));
		appMarketItem.setStar(detailJson.optInt("type"));
		return appMarketItem;
	}
	
	/**
	 * 给url添加全局请求参数
	 */
	public static void addGlobalRequestValue(Context context, StringBuffer buffer) {
		if (buffer == null || context == null) {
			return;
		}
		String IMSI = ThemeLibUtil.getIMSI(context);
		if (IMSI == null) {
			IMSI = "";
		}
		String IMEI = ThemeLibUtil.getIMEI(context);
		if (IMEI == null) {
			IMEI = "";
		}
		ThemeNetOptApi.appendAttrValue(buffer, "mt", ThemeNetOptApi.MT);
		ThemeNetOptApi.appendAttrValue(buffer, "tfv", "40000");
		ThemeNetOptApi.appendAttrValue(buffer, "imei", IMEI);
		ThemeNetOptApi.appendAttrValue(buffer, "imsi", IMSI);
		ThemeNetOptApi.appendAttrValue(buffer, "sessionid", "");
		ThemeNetOptApi.appendAttrValue(buffer, "projectoption", PROJECT_OPTION);
		ThemeNetOptApi.appendAttrValue(buffer, "DivideVersion", TelephoneUtil.getVersionName(context, context.getPackageName()));
		ThemeNetOptApi.appendAttrValue(buffer, "supfirm", TelephoneUtil.getFirmWareVersion());
		ThemeNetOptApi.appendAttrValue(buffer, "placeid", String.valueOf(ThemeNetOptApi.placeid));
	}
	
	/**
	 * Prepends the inland root to url without any further check; for example,
	 * "android/getdata.aspx" becomes the root followed by that path.
	 */
	private static String checkValidUrlForTheme(String url) {
		String URL_ROOT_INLAND = "http://themes-inland.example/";
		return URL_ROOT_INLAND + url;
	}
}
