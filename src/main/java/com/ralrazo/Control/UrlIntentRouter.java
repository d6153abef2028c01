/*
 * Turns an action URL into an Intent that opens an app screen or the browser. resolveIntent gets
 * the numeric cAct from parseActionType and switches on it; branches attach the URL or chosen
 * parameters, and several delegate to small builders. It returns null for an empty URL, for an
 * unknown or missing cAct, or when a branch lacks its required parameters. One branch starts a
 * download task instead of returning an intent.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.Ctrl.SdkDownloadTask;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.UI.UIWarningDetailAty;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.UI.detail.index.DetailIndexAty;
import com.ralrazo.UI.detail.pm.DetailPmAty;
import com.ralrazo.UI.detail.tip.DetailTipAty;
import com.ralrazo.UI.fortune.UIFortuneMainAty;
import com.ralrazo.UI.fortune.UIPersonalInfoAty;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.ralrazo.UI.huangli.UIHLiYiJiAty;
import com.ralrazo.UI.huangli.hlAll.UICalendarHuLiAllAty;
import com.ralrazo.UI.more.UILifeToolsAty;
import com.ralrazo.UI.more.UIMoreLifeServicesAty;
import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.scenelib.activity.SceneHotActivity;
import com.ralrazo.scenelib.activity.SceneTopicActivity;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.activity.web.BaseJavaScript;
import com.ralrazo.scenelib.activity.web.CommonWebViewActivity;
import com.ralrazo.scenelib.activity.web.WebViewActivityForJS;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.hilauncherdev.ui.ThemeMainActivity;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.main.MainActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;

public class UrlIntentRouter {

	/**
	 * Uses the logged-in user id to look up the current personal record. In the form branch,
	 * finish_start_cls names the fortune screen. Both branches add FLAG_ACTIVITY_NEW_TASK.
	 */
	private static Intent createFortuneIntent(Context context) {
		Intent intent = null;
		long memCode = LoginManager.getInstance(context).getUapUid();
		Object fortuneOption = ModuleController.getInstance(context).getFortuneModule().getCurrentPersonal(memCode);
	    if (fortuneOption != null) {
	    	// 进入信息界面
	    	intent = new Intent(context, UIFortuneMainAty.class);
	    } else {
	    	// 如果没有信息则进入填写界面
			UICalendarHuLiInfoAty.setForceRefresh(true);
	    	intent = new Intent(context, UIPersonalInfoAty.class);
	    	intent.putExtra("finish_start_cls", UIFortuneMainAty.class.getName());
	    }
	    
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	
	/**
	 * Returns null unless id, creator_id and photo_id are all present. creator_id passes through
	 * Integer.valueOf, so a non-numeric value throws NumberFormatException out of resolveIntent.
	 */
	private static Intent createSceneDetailIntent(Context context, UrlParse urlParse) {
		SceneInfo info = null;
		Intent intent = null;
		String sceneId = urlParse.getValue("id");         // 场景id
    	String creatorId = urlParse.getValue("creator_id"); // 创建者id
		String createTimeStr = urlParse.getValue("photo_id");
    	if (sceneId != null && creatorId != null && createTimeStr != null) {
    		info = new SceneInfo();
    		info.createTime  = Integer.valueOf(creatorId);
    		info.category    = 1;
    		info.sceneId 	 = sceneId;
    		info.description = createTimeStr;
    		info.visibility  = SceneInfo.STATE_ACTIVE;
    		intent = new Intent(context, SceneDetailActivity.class);
    		intent.putExtra("PARAM_SCENE", info);
    	}
    	
    	return intent;
	}
	
	/**
	 * Example: cAct=201 gives createMainIntent's target with action show_huli and the URL string
	 * as extra; cAct=abc parses to -1, hits default and returns null.
	 */
	public static Intent resolveIntent(Context context, String actionUrl) {
		Intent intent = null;
		if (!TextUtils.isEmpty(actionUrl)) {
			UrlParse urlParse = new UrlParse(actionUrl);
			switch (parseActionType(urlParse)) {
			// Cases 1 to 3 pass the raw actionUrl, not urlParse, as detailUrl.
			case 1:
				intent = new Intent(context, DetailTipAty.class);
				intent.putExtra("detailUrl", actionUrl);
				break;
			case 2://今日指数
				intent = new Intent(context, DetailIndexAty.class);
				intent.putExtra("detailUrl", actionUrl);
				break;
			case 3:// PM2.5
				intent = new Intent(context, DetailPmAty.class);
				intent.putExtra("detailUrl", actionUrl);
				break;
			case 4://WebView展现命令，参数 HtmlUrl
			{
				intent = new Intent(context, CommonWebViewActivity.class);
				// Keys listed in del are stripped before the URL reaches the web view.
				String url = buildUrlWithoutDeletedParams(urlParse);
				intent.putExtra("URL", url);
			}
				break;
			case 5://手机浏览器打开网页，参数 HtmlUrl
			{
				// Same cleanup as case 4; the ACTION_VIEW intent names no component, so the system
				// picks the handler for the URI.
				String url = buildUrlWithoutDeletedParams(urlParse);
				Uri uri = Uri.parse(url);
				intent = new Intent(Intent.ACTION_VIEW, uri);
			}
			    break;					
			case 6:
				intent = new Intent(context, UIWarningDetailAty.class);
				intent.putExtra("URL", urlParse.toString());
				break;
			case 7:// 天气消息提醒
			{
				// With a city code, the main screen opens and the code is saved and committed
				// under notify_cityCode before returning; without one, UIWeatherHomeAty gets
				// pending index 0 and the welcome screen opens.
				String cityCode = urlParse.getValue("city");
				if (!TextUtils.isEmpty(cityCode)) {
					intent = new Intent(context, UIMainActivity.class);
					intent.setAction("show_notify_city#11");
					intent.putExtra("URL", urlParse.toString());
					
					ConfigHelper config = ConfigHelper.getInstance(context);
					config.saveKey("notify_cityCode", cityCode);
					config.commit();
				} else {
					UIWeatherHomeAty.setPendingIndex(0);
					intent = new Intent(context, UIWelcome.class);
					intent.setAction("show_first_city#11");
					intent.putExtra("URL", urlParse.toString());
				}
			}	
				break;
			case 9: // SDK下载提醒
				// When the main screen is alive, the task runs here and intent stays null;
				// otherwise the welcome screen receives the URL under sdk_download_url.
				if (UIMainActivity.isAlive) {
					new SdkDownloadTask(context, actionUrl).execute(new Integer[0]);
				} else {
					intent = new Intent(context, UIWelcome.class);
					intent.setAction("show_sdk_download");
					Bundle bundle = new Bundle();
					bundle.putString("sdk_download_url", actionUrl);
					intent.putExtras(bundle);
				}
				break;
			case 10: // 主题
				intent = new Intent(context, ThemeMainActivity.class);
				break;
			case 201://日历，参数 无
				// Cases 201, 301, 401 and 501 differ only in the action set on createMainIntent's
				// intent.
				intent = createMainIntent(context);
				intent.setAction("show_huli");
				intent.putExtra("URL", urlParse.toString());
				break;
			case 211: // 日历通用用活黄历
				intent = createCalendarHuLiAllIntent(context, urlParse);
				break;
			case 212: // 黄历宜忌
				intent = createYiJiIntent(context, urlParse);
				break;
			case 221: // 黄历运程
				intent = createFortuneIntent(context);
				break;
			case 301://摄影，参数 无
				intent = createMainIntent(context);
				intent.setAction("show_scene_camera");
				intent.putExtra("URL", urlParse.toString());
				break;
			case 311://热门话题，无
				intent = new Intent(context, SceneHotActivity.class);
				break;
			case 312: //话题、三方，参数 HtmlUrl
				intent = new Intent(context, SceneTopicActivity.class);	
				intent.putExtra("ActionUrl", urlParse.toString());
				break;
			case 321: // 动态详情
				// May be null.
				intent = createSceneDetailIntent(context, urlParse);
				break;
			case 401://日程，参数 无
				intent = createMainIntent(context);
				intent.setAction("show_calendar");
				intent.putExtra("URL", urlParse.toString());
				break;
			case 410: // 假日说明界面
				intent = new Intent(context, UIHLiExplainAty.class);
				break;
			case 501://更多，参数 无
				intent = createMainIntent(context);
				intent.setAction("show_more");
				intent.putExtra("URL", urlParse.toString());
				break;
			case 502://实用，参数 HtmlUrl
				intent = new Intent(context, UILifeToolsAty.class);
				intent.putExtra("URL", urlParse.toString());				
				break;
			case 510://市场，参数 无
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("baidu_launcher_cuid", SystemVal.cuid);
				break;
			case 511://应用更新，参数 无
				// Same target as case 510, plus act=1001.
				intent = new Intent(context, MainActivity.class);
				intent.putExtra("baidu_launcher_cuid", SystemVal.cuid);
				intent.putExtra("act", 1001);
				break;
			case 512: // 市场详情
				// Only a non-empty identifier yields an intent, which also gets
				// FLAG_ACTIVITY_NEW_TASK.
				String identifier = urlParse.getValue("identifier");
				if (!TextUtils.isEmpty(identifier)) {
					intent = new Intent(context, DetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("IDENTIFIER", identifier);
				}
				break;
			case 521://生活服务， 参数 HtmlUrl
				intent = new Intent(context, UIMoreLifeServicesAty.class);
				intent.putExtra("URL", actionUrl);
				break;
			case 522: //活动，参数HtmlUrl
				intent = new Intent(context, WebViewActivityForJS.class);
				// setEventsUrlParam gets urlParse before toString() is taken, so any parameter
				// change it makes reaches the URL extra.
				BaseJavaScript.setEventsUrlParam(urlParse, context);
				intent.putExtra("URL", urlParse.toString());
				break;
			default:
				break;
			}
		}
		
		return intent;
	}
	
	/**
	 * Returns -1 for a null urlParse, for an absent or empty cAct, or for a trimmed value that is
	 * not an integer, in which case the exception is printed. Example: " 212 " gives 212.
	 */
	public static int parseActionType(UrlParse urlParse) {
		int cAct = -1;
		if (urlParse != null) {
			//获取cAct参数值 
			String cActStr;
			try {
				cActStr = urlParse.getValue("cAct");
				if (!TextUtils.isEmpty(cActStr)) {
					cAct = Integer.valueOf(cActStr.trim());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return cAct;
	}
	


	/**
	 * Mutates urlParse: removes each key in the comma-separated del value and del itself, then
	 * applies HttpToolKit.replaceCommonUrlParam. Example: del=a,b removes a, b and del; with no
	 * del value only the replacement step runs.
	 */
	public static String buildUrlWithoutDeletedParams(UrlParse urlParse) {
		String delParams = urlParse.getValue("del");
		if (!TextUtils.isEmpty(delParams)) {
			String[] delStrs = delParams.split(",");
			for (int i = 0; i < delStrs.length; i++) {
				String key = delStrs[i];
				urlParse.removeValue(key);
			}
			urlParse.removeValue("del");
		}
		HttpToolKit.replaceCommonUrlParam(urlParse);
		String url = urlParse.toStringWithoutParam();
		return url;
	}
	
	/**
	 * UIMainActivity.isAlive decides between the running main screen and the welcome screen.
	 */
	private static Intent createMainIntent(Context context) {
		Intent intent = null;
		if (UIMainActivity.isAlive) {
			intent = new Intent(context, UIMainActivity.class);
		} else {
			intent = new Intent(context, UIWelcome.class);
		}
		return intent;
	}

	/**
	 * Returns null unless the title key is present. The title is URL-decoded as UTF-8 and stays
	 * encoded if decoding fails. The date is parsed as yyyy-MM-dd and defaults to today. Tag 1
	 * (the default) maps to level 1 and any other value to 2. The level travels inside the
	 * DisplayItem, while the bundle's hlType is 0.
	 */
	private static Intent createYiJiIntent(Context context, UrlParse urlParse) {
		Intent intent = null;
		if (!urlParse.containsKey("title")) {
			return intent;
		}
		DateInfo defDate = new DateInfo(new Date());
		String dateStr = urlParse.getValue("date");
		int tag = urlParse.getInteger("tag", 1);
		String title = urlParse.getValue("title");
		if (title != null) {
			try {
				title = URLDecoder.decode(title, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		DateInfo hlDate = (dateStr != null) ? new DateInfo(dateStr, "yyyy-MM-dd") : defDate;
		int hlType = tag == 1 ? 1 : 2;
		DisplayItem data = new DisplayItem();
		if (title != null) {
			data.setPrimaryName(title);
		}
		data.setLevel(hlType);
		intent = new Intent(context, UIHLiYiJiAty.class);
		Bundle bundle = new Bundle();
		bundle.putInt("hlType", 0);
		bundle.putSerializable("hlDate", hlDate);
		bundle.putSerializable("data", data);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Same date and tag handling as createYiJiIntent, but with no required parameter, so it always
	 * returns an intent; hlType goes straight into the extras.
	 */
	private static Intent createCalendarHuLiAllIntent(Context context, UrlParse urlParse) {

		Intent intent = new Intent(context, UICalendarHuLiAllAty.class);

		DateInfo defDate = new DateInfo(new Date());
		String dateStr = urlParse.getValue("date");
		int tag = urlParse.getInteger("tag", 1);
		
		DateInfo showDay = defDate;
		if (dateStr != null) {
			showDay = new DateInfo(dateStr, "yyyy-MM-dd");
		}
		
		int hlType = tag == 1 ? 1 : 2; // 1是宜，2是忌
		intent.putExtra("dateInfo", showDay);
		intent.putExtra("hlType", hlType);
		return intent;
	}
}
