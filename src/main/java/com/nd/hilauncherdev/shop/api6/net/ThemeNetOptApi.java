/*
 * Builds the theme server's requests and parses its replies. The action methods (4001, 4002, 4008,
 * 4010) put their order JSON and a set of device fields into a parameter map, with an MD5
 * signature over all of them. They POST through ThemeHttpCommon to the inland action URL and turn
 * the JSON reply into ServerResult or ServerDetailResult. Device fields are computed once and
 * cached in static fields for later calls. getURLContent and appendAttrValue are plain GET and
 * query-string helpers that ThemeShopNetApi also uses.
 */
package com.nd.hilauncherdev.shop.api6.net;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.shop.api6.BdLauncherExThemeApi;
import com.nd.hilauncherdev.shop.api6.MD5Util;
import com.nd.hilauncherdev.shop.api6.model.ThemeCataItem;
import com.nd.hilauncherdev.shop.api6.model.ThemeDetail;
import com.nd.hilauncherdev.shop.api6.model.ThemeItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeNetOptApi {

	public static final String TAG = "ThemeNetOptApi";

	/**
	 * Public and mutable; the current value is both sent and included in the signature on every
	 * action request.
	 */
	public static String PID = "6";
	
	public static final String BODY_ENCRYPT_TYPE = "BodyEncryptType";

	public static final String RESULT_CODE = "ResultCode";

	public static final String RESULT_MESSAGE = "ResultMessage";
	/**
	 * Sent as MT in signed requests and as mt in ThemeShopNetApi query strings.
	 */
	public static final String MT = "4";
	
	public static final String CHARSET_UTF_8 = "UTF-8";
	
	/**
	 * URL-encoded once at class load and reused in every request and signature.
	 */
	private static final String ProtocolVersion = ThemeHttpCommon.utf8URLencode("1.0");
	
	private static final String REQUEST_KEY = "YOUR_REQUEST_KEY";

	/**
	 * This and the five fields below stay null until the first addGlobalRequestValue call fills
	 * them. After that they are reused for the life of the process.
	 */
	private static String DivideVersion;

	private static String SupPhone;

	private static String SupFirm;

	private static String IMEI;

	private static String IMSI;

	private static String CUID;
	
	/**
	 * 网络根域（cn）
	 */
	public static final String Panda_Space_Inland_Server = "http://themes-inland.example/";

	/**
	 * 网络根域（海外）
	 */
	public static final String Panda_Space_Foreign_Server = "http://themes-foreign.example/";

	/**
	 * Public and mutable; ThemeShopNetApi appends its current value as the placeid query
	 * parameter.
	 */
	public static int placeid = 919116;
	
	/** 桌面下载地址 */
	public static String LAUNCHER_DOWN_URL = "http://downloads.example/launcher_AndroidPhone_1010729v.apk";
	public static boolean IS_WIFI_AUTODOWN_LAUNCHER = false;
	
	/**
	 * Fills parameters with the common request fields and a Sign value. Sign is the MD5 of the
	 * fields concatenated in the fixed order PID, MT, DivideVersion, SupPhone, SupFirm, IMEI,
	 * IMSI, SessionId, CUID, ProtocolVersion, followed by the order data and REQUEST_KEY. jsonData
	 * must be exactly the body string sent with the request. Any exception is only printed, which
	 * can leave the map without Sign.
	 */
	private static void addGlobalRequestValue(HashMap<String, String> parameters,
			Context context, String jsonData) {
		if (null == parameters) {
			return;
		}

		String OrderData = jsonData;
        // Null order data is signed as "", so the signature does not contain the text "null".
        if (OrderData == null) {
            OrderData = "";
        }
		try {
			String SessionId = "";
			if (null == DivideVersion) {
				DivideVersion = ThemeHttpCommon.utf8URLencode(ThemeLibUtil
						.getDivideVersion(context));
			}

			if (null == SupPhone) {
				SupPhone = ThemeHttpCommon.utf8URLencode(android.os.Build.MODEL);
			}

			if (null == SupFirm) {
				SupFirm = ThemeHttpCommon.utf8URLencode(android.os.Build.VERSION.RELEASE);
			}

			if (null == IMEI) {
				IMEI = ThemeHttpCommon.utf8URLencode(ThemeLibUtil.getIMEI(context));
			}

			if (null == IMSI) {
				IMSI = ThemeHttpCommon.utf8URLencode(ThemeLibUtil.getIMSI(context));
			}
			
			if (null == CUID) {
				// CUID is cached without URL encoding. Both the map and the signature turn a null
				// CUID into the text "null".
				CUID = BdLauncherExThemeApi.getCUID();
			}

			parameters.put("PID", PID);
			parameters.put("MT", MT);
			parameters.put("DivideVersion", DivideVersion);
			parameters.put("SupPhone", SupPhone);
			parameters.put("SupFirm", SupFirm);
			parameters.put("IMEI", IMEI);
			parameters.put("IMSI", IMSI);
			parameters.put("SessionId", SessionId);
			parameters.put("CUID", CUID + "");
			parameters.put("ProtocolVersion", ProtocolVersion);

			String Sign = MD5Util.string2MD5(PID + MT + DivideVersion + SupPhone
					+ SupFirm + IMEI + IMSI + SessionId + CUID
					+ ProtocolVersion + OrderData + REQUEST_KEY);
			parameters.put("Sign", Sign);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static String encodePostData(String data) {
		return data;
	}

	public static String addPlaceId(String url) {
		return "";
	}
	
	public static void appendAttrValue(StringBuffer sb, String key, String... values) {
		int begin = sb.indexOf("?" + key + "=");
		int begin1 = sb.indexOf("&" + key + "=");
		if (begin != -1 || begin1 != -1) {
			return;
		}
		for (String value: values) {
			if (sb.indexOf("?") == -1) {
				sb.append("?");
			} else {
				sb.append("&");
			}
			sb.append(key);
			sb.append("=");
			sb.append(value);
		}
	}
	
	/**
	 * 获取某个分类下的桌面列表
	 * 
	 * @param context
	 * @param CatId
	 * @param Mo
	 * @param PageIndex
	 * @param PageSize
	 * @return
	 */
	public static ServerResult getThemeListByCataId_4002(Context context, int CatId, int Mo, int PageIndex, int PageSize) {
		
		// Stays "" if building the JSON fails; the request is still sent and signed over "".
		String OrderData = "";
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("CatId", CatId);
			jsonObj.put("Mo", Mo);
			jsonObj.put("PageIndex", PageIndex);
			jsonObj.put("PageSize", PageSize);
			
			OrderData = jsonObj.toString();
			
			OrderData = encodePostData(OrderData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The same OrderData string is signed and posted, so the two always match.
		return getCommonThemeList(context, 4002, OrderData);
	}
	
	/**
	 * 获取桌面列表
	 * 
	 * @param context
	 * @param Mo 大于0时才传给服务端
	 * @param PageIndex
	 * @param PageSize
	 * @return
	 */
	public static ServerResult getThemeNew_4008(Context context, int Mo, int PageIndex, int PageSize) {
		
		String OrderData = "";
		JSONObject jsonObj = new JSONObject();
		try {
			// Mo is left out of the JSON when it is 0 or negative.
			if (Mo > 0) {
				jsonObj.put("Mo", Mo);
			}
			jsonObj.put("PageIndex", PageIndex);
			jsonObj.put("PageSize", PageSize);
			
			OrderData = jsonObj.toString();
			
			OrderData = encodePostData(OrderData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return getCommonThemeList(context, 4008, OrderData);
	}
	
	/**
	 * 获取桌面主题分类列表
	 * 
	 * @param context
	 * @return
	 */
	public static ServerResult getThemeCataList_4001(Context context){
		
		String OrderData = "";
		
		HashMap<String, String> params = new HashMap<String, String>();
		// Uses an empty order body; the signature is computed over "".
		addGlobalRequestValue(params, context.getApplicationContext(), OrderData);
		
		ThemeHttpCommon csHttp = new ThemeHttpCommon(getThemeActionUrl(4001));
		ServerResultHeader csResult = csHttp.getResponseAsCsResultPost(params, OrderData);
		
		ServerResult csResultEx = new ServerResult();
		// A null header leaves a new ServerResult with no items, and its header is not set here.
		if (null != csResult) {
			csResultEx.setCsResult(csResult);
			if (csResultEx.getCsResult().isRequestOK()) {
				// 如果成功取到数据了，则进行解析数据
				String json = csResultEx.getCsResult().getResponseJson();
				try{
					JSONObject jsonObj = new JSONObject(json);
					JSONArray jsonArray = jsonObj.optJSONArray("CatList");
					if (jsonArray != null) {
						for (int i=0; i<jsonArray.length(); i++) {
							JSONObject object = jsonArray.getJSONObject(i);
							ThemeCataItem cataItem = jsonToThemeCataItemForList(object);
							csResultEx.itemList.add(cataItem);
						}
					}
				} catch (Exception e) {
					// 8800 marks a parse failure after a successful request; categories added
					// before the failure stay in itemList.
					csResultEx.getCsResult().setResultCode(8800);
					e.printStackTrace();
				}
			}
		}
		
		return csResultEx;
	}
	
	public static ServerDetailResult getThemeDetail_4010(Context context, String id) {
		String OrderData = "";
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("ThemeId", id);
			OrderData = jsonObj.toString();
			OrderData = encodePostData(OrderData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, String> params = new HashMap<String, String>();
		addGlobalRequestValue(params, context.getApplicationContext(), OrderData);

		ThemeHttpCommon csHttp = new ThemeHttpCommon(getThemeActionUrl(4010));
		ServerResultHeader csResult = csHttp.getResponseAsCsResultPost(params, OrderData);

		ServerDetailResult csResultEx = new ServerDetailResult();
		if (null != csResult) {
			csResultEx.setCsResult(csResult);
			if (csResultEx.getCsResult().isRequestOK()) {
				// 如果成功取到数据了，则进行解析数据
				String json = csResultEx.getCsResult().getResponseJson();
				try{
					JSONObject object = new JSONObject(json);
					csResultEx.detailItem = jsonToThemeDetail(object);
					((ThemeDetail)csResultEx.detailItem).setId(id);
				} catch (Exception e) {
					csResultEx.getCsResult().setResultCode(8800);
					e.printStackTrace();
				}
			}
		}

		return csResultEx;
	}
	
	/**
	 * Always uses the inland root; for example, 4010 gives Panda_Space_Inland_Server +
	 * "action.ashx/ThemeAction/4010".
	 */
	private static String getThemeActionUrl(int action) {
		return Panda_Space_Inland_Server + "action.ashx/ThemeAction/" + action;
	}
	
	private static String getRealImgUrl(String ImgPre, String imgUrl) {
		String resultUrl = "";
		if (imgUrl != null && imgUrl.toLowerCase().startsWith("http")) {
			resultUrl = imgUrl;
		} else {
			resultUrl = ImgPre + imgUrl;
		}
		return resultUrl;	
	}
	
	/**
	 * Shared by the list actions 4002 and 4008: it signs and posts jsonData, then parses the list
	 * only when the header reports success.
	 */
	private static ServerResult getCommonThemeList(Context context, int action, String jsonData) {

		HashMap<String, String> params = new HashMap<String, String>();
		addGlobalRequestValue(params, context.getApplicationContext(), jsonData);
		
		ThemeHttpCommon csHttp = new ThemeHttpCommon(getThemeActionUrl(action));
		ServerResultHeader csResult = csHttp.getResponseAsCsResultPost(params, jsonData);
		
		ServerResult csResultEx = new ServerResult();
		if (null != csResult) {
			csResultEx.setCsResult(csResult);
			if (csResultEx.getCsResult().isRequestOK()) {
				// 如果成功取到数据了，则进行解析数据
				parseThemeList(csResultEx);
			}
		}
		
		return csResultEx;
	}
		
	/**
	 * 转换主题入口，获取详细信息
	 * @return ThemeDetail
	 */
	private static ThemeDetail jsonToThemeDetail(JSONObject obj) throws JSONException{
		ThemeDetail detail = new ThemeDetail();
		detail.setId(obj.optString("ThemeId"));
		detail.setName(obj.optString("Name"));
		detail.setRating(obj.optInt("Star"));
		detail.setHots(obj.optInt("Hot"));
		detail.setCname(obj.optString("CateName"));
		detail.setAuthor(obj.optString("Author"));
		detail.setVersion(obj.optInt("Version"));
		detail.setSize(obj.optString("Size"));
		detail.setDescript(obj.optString("Desc"));
		detail.setTags(obj.optString("Tags"));
		ArrayList<String> previewList = new ArrayList<String>();
		JSONArray jsonArray = obj.optJSONArray("Imgs");
		if (jsonArray != null) {
			int length = jsonArray.length();
			for (int i = 0;i < length ; i++) {
				previewList.add(jsonArray.getString(i));
			}
		}
		detail.setLargePostersUrl(obj.optString("Icon"));
		detail.setPreviewList(previewList);
		detail.setDownloadUrl(obj.optString("DownloadUrl"));
		detail.setIsCollect(obj.optInt("IsCollect"));
		detail.setIsFree(obj.optInt("Free"));	
		detail.setPrice(obj.optInt("Price"));
		detail.setPromationPrice(obj.optInt("PromationPrice"));
		detail.setResStatus(obj.optInt("ResStatus")); 
		detail.setDownloads(obj.optString("DownloadNum"));
		return detail;
	}
	
	/**
	 * 转换成桌面条目，为列表用
	 * @param imgPre
	 * @param obj
	 * @return ThemeItem
	 */
	private static ThemeItem jsonToThemeItemForList(String imgPre, JSONObject obj){
		ThemeItem item = new ThemeItem();
		item.setId(obj.optString("ThemeId"));
		item.setName(obj.optString("Name"));
		item.setHots(obj.optInt("Hot"));
		item.setRating(obj.optInt("Star"));
		item.setIsFree(obj.optInt("Free"));
		item.setPrice(obj.optInt("Price"));	
		item.setPromationPrice(obj.optInt("PromationPrice"));
		// Relative icon paths are resolved against the ImgPre value from the same reply.
		item.setLargePostersUrl(getRealImgUrl(imgPre, obj.optString("Icon")));
		item.setDescript(obj.optString("Desc"));
		item.setDownloadUrl(addPlaceId(obj.optString("DownloadUrl")));
		return item;
	}
	
	/**
	 * json转成桌面分类item
	 * @param obj
	 * @return ThemeCataItem
	 */
	private static ThemeCataItem jsonToThemeCataItemForList(JSONObject obj) {
		ThemeCataItem themeCataItem = new ThemeCataItem();
		themeCataItem.catId = obj.optInt("CatId");
		themeCataItem.catName = obj.optString("Name");
		themeCataItem.coverUrl = obj.optString("CoverUrl");
		return themeCataItem;
	}
	
	/**
	 * 解析桌面列表的信息 
	 * @param csResultEx
	 */
	private static void parseThemeList(ServerResult csResultEx){
		// 如果成功取到数据了，则进行解析数据
		String json = csResultEx.getCsResult().getResponseJson();
		try{
			JSONObject jsonObj = new JSONObject(json);
			String imgPre = jsonObj.optString("ImgPre");
			setResultPageInfo(jsonObj, csResultEx.getPageInfo());
			
			JSONArray jsonArray = jsonObj.optJSONArray("ThemeList");
			if (jsonArray != null) {
				for (int i=0; i<jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					ThemeItem themeItem = jsonToThemeItemForList(imgPre, object);
					csResultEx.itemList.add(themeItem);
				}
			}

		} catch (Exception e) {
			csResultEx.getCsResult().setResultCode(8800);
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置分页信息 
	 */
	private static void setResultPageInfo(JSONObject jsonObj, PageInfo pageInfo) {
		// A missing RecordCount becomes 0.
		pageInfo.totalRecordNums = jsonObj.optInt("RecordCount");
	}

	/**
	 * 通过某个URL，获取字符串化的信息
	 * @param url
	 * @return 返回字符窜信息
	 */
	public static String getURLContent(String url) {
		String str = null;
		InputStream is = null;
		try {
			url = encodePostData(url);
			URL url_obj = new URL(url);
			HttpURLConnection hConn = (HttpURLConnection) url_obj.openConnection();
			hConn.setConnectTimeout(10000);
			is = hConn.getInputStream();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			StringBuffer sbf = new StringBuffer();
			String tmpStr = "";
			// readLine drops the line breaks, so a multi-line body comes back as one joined line.
			while ((tmpStr = reader.readLine()) != null) {
				sbf.append(tmpStr);
			}
			reader.close();
			str = sbf.toString();
		} catch (Exception e) {
			Log.e(TAG, "getURLContent:" + url);
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return str;
	}
	
}
