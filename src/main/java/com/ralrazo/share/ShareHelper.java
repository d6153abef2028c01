/*
 * Turns current weather, lunar calendar and fortune data into Chinese share texts and hands them,
 * usually with a screenshot, to SharePopupWindow or to an ACTION_SEND chooser. Public share
 * methods either capture a View themselves or take a ready bitmap. Where needed they prefix a
 * header from buildAlmanacHeader, and they end in showSharePopupWithTitle. Weather texts read the
 * current city and its locally stored wind forecast through ModuleController, using the context
 * held by the singleton.
 */
package com.ralrazo.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.AirQualityInfo;
import com.ralrazo.CommData.AirQualityReport;
import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.CommData.WindForecast;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.nd.android.snsshare.ShareContent;
import com.nd.android.snsshare.SharePopupWindow;
import com.nd.calendar.common.ComDataDef;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.FortuneModule;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.StringHelp;

import java.util.List;
import com.torlenor.weather.R;

/**
 * Builds the share texts for weather, almanac and fortune and shows the share popup.
 */
public class ShareHelper {

	/**
	 * Replaced on every getInstance call with the application context; all module and config
	 * lookups here use it.
	 */
	private Context appContext;
	/**
	 * One fixed file name, so each chooser share overwrites the previous image.
	 */
	private final String tmpImageName = "tmpShareImage.jpeg";
    private static ShareHelper sInstance;

    /**
     * Creates the singleton lazily and refreshes its context on each call, so the most recent
     * caller's context is the one used.
     */
    public static ShareHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShareHelper();
        }
        sInstance.appContext = ComfunHelp.getAppContext(context);
        return sInstance;
    }

	// ==================== 工具方法 ====================

	private String getStarString(int iStarNum) {
		// Maps 1 to 5 to that many stars, e.g. 3 gives ★★★; any other rating, including 0, gives
		// an empty string.
		String starstr = "";
		switch (iStarNum) {
		case 1:  starstr = "★";     break;
		case 2:  starstr = "★★";    break;
		case 3:  starstr = "★★★";   break;
		case 4:  starstr = "★★★★";  break;
		case 5:  starstr = "★★★★★"; break;
		default: starstr = "";
		}
		return starstr;
	}

	private String saveBitmapToTmpFile(Bitmap bm) {
		// Removes the old image first, so a failed write returns null instead of a stale file; the
		// existence check after writing is what detects the failure.
		deleteTmpImage();
		if (bm != null) {
			FileHelp.writeBitmapToExternalTmpFile(bm, tmpImageName);
			String imgPath = FileHelp.getExternalTmpFilePath(tmpImageName);
			if (FileHelp.isExist(imgPath)) {
				return imgPath;
			}
		}
		return null;
	}

	/**
	 * 构建天气摘要字符串
	 */
	private String buildWeatherSummary(DateInfo datainfo, WeatherInfo2 weatherinfo,
			WindForecast windinfo, boolean blnAddAirInfo) {
		StringBuilder builder = new StringBuilder();
		try {
			// Item 1 of the forecast list is read as today; a list shorter than two throws into
			// the catch below, which returns whatever text was built so far, possibly empty.
			List forecast = weatherinfo.getForecast().getItemList();
			ListItem2 today = (ListItem2) forecast.get(1);
			builder.append("今天温度").append(today.tag);

			if (windinfo != null) {
				String windText = windinfo.getWindText(1);
				if (!TextUtils.isEmpty(windText))
					builder.append("，").append(windText);
			}
			builder.append("，").append(today.url);

			String airInfoText = buildAirQualityText(weatherinfo);
			// Air quality text and the closing full stop are added only when requested and
			// non-empty.
			if (!TextUtils.isEmpty(airInfoText) && blnAddAirInfo) {
				builder.append("，").append(airInfoText);
				builder.append("。");
			}
		} catch (Exception e) {
		}
		return builder.toString();
	}

	// ==================== 黄历格式化 ====================

	private static String buildYiJiText(AdControl adModule, DateInfo datainfo, int length) {
		AlmanacInfo info = new AlmanacInfo();
		adModule.getAlmanacModule().GetYiAndJiInfo(datainfo, info);
		String yi = truncateWords(info.getYi(), length);
		String ji = truncateWords(info.getJi(), length);

		StringBuilder builder = new StringBuilder();
		// A missing or empty list is shown as 无.
		builder.append("【宜】").append(yi == null || yi.length() < 1 ? "无" : yi);
		builder.append("【忌】").append(ji == null || ji.length() < 1 ? "无" : ji);
		return builder.toString();
	}

	/**
	 * Keeps the first maxWords space-separated words, e.g. "a b c d e f" with 5 gives "a b c d e";
	 * a maxWords of 1 or less keeps one word, and null input returns null.
	 */
	private static String truncateWords(String str, int maxWords) {
		String retStr = null;
		if (str != null) {
			String[] arrStr = str.split(" ");
			if (arrStr != null && arrStr.length > 0) {
				retStr = arrStr[0];
				for (int i = 1; i < arrStr.length && i < maxWords; i++) {
					retStr += " " + arrStr[i];
				}
			}
		}
		return retStr;
	}

	/**
	 * 黄历头部格式化
	 * @param titleName 标题 (今日运势/本月运势 等)
	 * @param datainfo 当前日期
	 * @param CalDateType 0:显示日干支，1:显示月干支，2:只显示年干支
	 * @param showdetail 是否显示完整详情
	 */
	private static String buildAlmanacHeader(String titleName, DateInfo datainfo,
			int CalDateType, boolean showdetail) {
		String dateText = null;
		String calDateText = null;
		CalendarInfo calinfo = CalendarInfo.getInstance();
		LunarInfo info = calinfo.GetLunarInfoByYanLi(datainfo);
		switch (CalDateType) {
		// Type 0 gives the lunar month and day, then year, month and day parts and shenxiao; type
		// 1 drops the day parts; type 2 keeps only the leap marker, year and shenxiao; any other
		// type leaves both texts empty.
		case 0:
			calDateText = (info.isLeepMonth() ? "闰" : "")
					+ info.getMonthname() + "月" + info.getDayname();
			dateText = " " + info.getTiangan() + info.getDizhi() + "年 "
					+ calinfo.GetLlGZMonth(datainfo) + "月 "
					+ calinfo.GetLlGZDay(datainfo) + "日 " + info.shenxiao;
			break;
		case 1:
			calDateText = (info.isLeepMonth() ? "闰" : "") + info.getMonthname() + "月";
			dateText = " " + info.getTiangan() + info.getDizhi() + "年 "
					+ calinfo.GetLlGZMonth(datainfo) + "月 " + info.shenxiao;
			break;
		case 2:
			calDateText = info.isLeepMonth() ? "闰" : "";
			dateText = " " + info.getTiangan() + info.getDizhi() + "年 " + info.shenxiao;
			break;
		default:
			calDateText = "";
			dateText = "";
			break;
		}

		// Month and day are zero-padded, e.g. month 7 gives 07; dateText starts with a space and
		// is appended only when showdetail is set.
		String result = String.format("【%s】%d/%02d/%02d  %s %s",
				titleName == null ? "" : titleName,
				datainfo.getYear(), datainfo.getMonth(), datainfo.getDay(),
				CalendarInfo.DayOfWeek(datainfo), calDateText);
		if (showdetail) {
			result = result + dateText;
		}
		return result;
	}

	// ==================== 分享弹窗 ====================

	private void showSharePopup(View view, Bitmap bitmap, String msg) {
		showSharePopupWithTitle(view, bitmap, msg, null);
	}

	private void showSharePopupWithTitle(View view, Bitmap bitmap, String msg, String title) {
		ShareContent content = ShareContent.makeContent(msg, title, bitmap);
	    SharePopupWindow.showSharePopupWindow(view, content);
	}

	// ==================== 空气质量 ====================

	private String buildAirQualityText(WeatherInfo2 weatherinfo) {
		StringBuilder builder = new StringBuilder();
		try {
			AirQualityInfo info = weatherinfo.getAlarm();
			if (info == null) return builder.toString();
			int status = info.getState();
			// State 0 yields no air text. State 3 follows the saved weatherPMSource setting, using
			// the government report unless the setting is unset or "us" in any case. State 2 uses
			// the government report, and any other state uses the US report.
			if (status == 0) {
				// nothing
			} else {
				AirQualityReport report = null;
				if (status == 3) {
					String selectPMSource = ConfigHelper.getInstance(appContext).loadKey("weatherPMSource", null);
					if (!TextUtils.isEmpty(selectPMSource) && !"us".equalsIgnoreCase(selectPMSource)) {
						report = info.getGovReport();
					} else {
						report = info.getUsReport();
					}
				} else if (status == 2) {
					report = info.getGovReport();
				} else {
					report = info.getUsReport();
				}
				// Produces e.g. "PM2.5(85) " with a trailing space; an exception is printed and
				// returns the text built so far.
				if (!TextUtils.isEmpty(report.getPm25())) {
					builder.append("PM2.5").append('(').append(report.getPm25()).append(") ");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	// ==================== 截屏工具 ====================

	public Bitmap captureView(View view) {
		// Null for a null view or a failed capture; a null result or an OutOfMemoryError shows a
		// toast and requests garbage collection.
		Bitmap bitmap = null;
		if (view != null) {
			try {
				bitmap = ModuleController.captureView(view);
				if (bitmap == null) {
					Toast.makeText(view.getContext(), "生成截图失败，请重试！", Toast.LENGTH_LONG).show();
					System.gc();
				}
			} catch (OutOfMemoryError oe) {
				if (bitmap != null) {
					bitmap.recycle();
				}
				System.gc();
				Toast.makeText(view.getContext(), "系统内存不足，请退出软件后重试！", Toast.LENGTH_LONG).show();
			}
		}
		return bitmap;
	}

	/**
	 * 构建每日简报文字
	 */
	public String buildDailyInfoText(WeatherInfo2 weatherinfo) {
		StringBuilder builder = new StringBuilder();
		try {
			WindForecast windinfo = new WindForecast();
			windinfo.setSelectedIndex(weatherinfo.getCityId());
			windinfo.setSummary(weatherinfo.getDistrictName());
			// A failed local wind lookup drops the wind part instead of failing the text.
			if (!ModuleController.getInstance(appContext).getWeatherModule().getWindInfoFormLocal(appContext, weatherinfo.getCityId(), windinfo, weatherinfo.getCityKey())) {
				windinfo = null;
			}
			// Result reads city，time，url of forecast item 1，wind; an exception cuts the text where
			// it occurred.
			builder.append(weatherinfo.getCityName()).append("，");
			builder.append(weatherinfo.getWeatherTime()).append("，");
			builder.append(((ListItem2) weatherinfo.getForecast().getItemList().get(1)).url).append("，");
			if (windinfo != null) {
				String windText = windinfo.getWindText(1);
				if (!TextUtils.isEmpty(windText))
					builder.append(windText);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.toString();
	}

	public String getShareText(String text) {
		// Always includes air quality text.
		return buildShareText(text, true);
	}

	public String buildShareText(String msg, boolean blnAddAirInfo) {
		WeatherInfo2 weatherinfo = new WeatherInfo2();

		WeatherModule weatherModule = ModuleController.getInstance(appContext).getWeatherModule();
		// Reads the current city from ModuleController; its city key is also passed when reading
		// the system date.
		weatherinfo = ModuleController.getInstance(appContext).getCurrentCity();
		DateInfo datainfo = CalendarInfo.getSysDateInfo(weatherinfo.getCityKey());
		WindForecast windinfo = new WindForecast();
		windinfo.setSelectedIndex(weatherinfo.getCityId());
		windinfo.setSummary(weatherinfo.getDistrictName());
		if (!weatherModule.getWindInfoFormLocal(appContext, weatherinfo.getCityId(), windinfo, weatherinfo.getCityKey())) {
			windinfo = null;
		}
		String weatherSummary = buildWeatherSummary(datainfo, weatherinfo, windinfo, blnAddAirInfo);
		StringBuilder builder = new StringBuilder();
		// The city name is followed directly by the summary, which starts with its own label, then
		// by msg; msg must be non-null since toString is called on it.
		builder.append(weatherinfo.getCityName());
		builder.append(weatherSummary);
		builder.append(msg.toString());
		return builder.toString();
	}

	public void deleteTmpImage() {
		String imgPath = FileHelp.getExternalTmpFilePath(tmpImageName);
		FileHelp.DeleteFile(imgPath);
	}

	/**
	 * 分享到第三方应用
	 */
	public void shareContent(Context context, ShareContent content) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain"); // 纯文本
		
		String longStr = content.text;
		// The type switches to image/jpeg only when the bitmap was written; otherwise a text-only
		// share is sent.
		if (content.bm != null) {
			String imgPath = saveBitmapToTmpFile(content.bm);
			if (imgPath != null) {
				i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imgPath));
				i.setType("image/jpeg");
			}

		}
		
		i.putExtra(Intent.EXTRA_SUBJECT, "分享");
		// The same text goes into EXTRA_TEXT and into sms_body, the extra read by SMS apps.
		i.putExtra(Intent.EXTRA_TEXT, longStr);

		// For short message.
		i.putExtra("sms_body", longStr);
		
		// Intent.createChooser 让使用者自己选择如何分享
		context.startActivity(Intent.createChooser(i, "无忧天气分享"));		
	}

	// ==================== 分享功能 ====================

	/**
	 * 分享当前View
	 * @param view 要截屏的View
	 * @param text 要显示的文本
	 */
	public void shareView(View view, String text) {
		captureAndShare(view, text, null);
	}
	
	/**
	 * 截图并分享，可带title
	 */
	public void captureAndShare(View view, String text, String title) {
		// When capture returns null no popup opens; captureView has shown a toast unless the view
		// was null.
		Bitmap bitmap = captureView(view);
		if (bitmap != null) {
			showSharePopupWithTitle(view, bitmap, text, title);
		}
	}

	/**
	 * 运势分享
	 * @param topView 截图视图
	 * @param mCaptureBm 已截取的截图
	 * @param viewType 视图类型 0:今日运势 1:明日运势 2:本月运势 3:本年运势
	 * @param mFortune 运势信息
	 */
	public void shareFortune(AdControl adModule, View topView, Bitmap mCaptureBm, int viewType, FortuneInfo mFortune) {
		StringBuilder tmpBuilder = new StringBuilder();
		String tmp1 = "";
		String tmp2 = "";
		String tmp = "";
		// View types 0 to 2 add the explanation from getYunShiExp(-1), type 3 adds none, and any
		// other type leaves both header and explanation empty; daily types use date type 0,
		// monthly 1 and yearly 2.
		switch (viewType) {
		case 0:
			tmp = buildAlmanacHeader("今日运势", mFortune.dateInfo, 0, true);
			tmp2 = mFortune.getYunShiExp(-1) != null ? mFortune.getYunShiExp(-1).text : "";
			break;
		case 1:
			tmp = buildAlmanacHeader("明日运势", mFortune.dateInfo, 0, true);
			tmp2 = mFortune.getYunShiExp(-1) != null ? mFortune.getYunShiExp(-1).text : "";
			break;
		case 2:
			tmp = buildAlmanacHeader("本月运势", mFortune.dateInfo, 1, true);
			tmp2 = mFortune.getYunShiExp(-1) != null ? mFortune.getYunShiExp(-1).text : "";
			break;
		case 3:
			tmp = buildAlmanacHeader("本年运势", mFortune.dateInfo, 2, true);
			break;
		}
		
		// Ratings for index codes 1, 5, 2, 4 and 3 fill the 综合, 爱情, 财运, 事业 and 健康 slots in that
		// order, each shown as stars.
		tmp1 = "【综合】" + getStarString(FortuneModule.getFortuneIndexRating(mFortune, 1))
				+ "【爱情】" + getStarString(FortuneModule.getFortuneIndexRating(mFortune, 5))
				+ "【财运】" + getStarString(FortuneModule.getFortuneIndexRating(mFortune, 2))
				+ "【事业】" + getStarString(FortuneModule.getFortuneIndexRating(mFortune, 4))
				+ "【健康】" + getStarString(FortuneModule.getFortuneIndexRating(mFortune, 3));
		// The text runs header, ratings, explanation; mCaptureBm is shared as given, not
		// recaptured.
		tmpBuilder.append(tmp);
		tmpBuilder.append(tmp1);
		tmpBuilder.append(tmp2);
		showSharePopup(topView, mCaptureBm, tmpBuilder.toString());
	}


	/**
	 * 黄历分享
	 * @param adModule 用于获取宜忌信息
	 * @param topView 截图视图
	 * @param mCaptureBm 已截取的截图
	 * @param info 日期信息
	 */
	public void shareAlmanac(AdControl adModule, View topView, Bitmap mCaptureBm, DateInfo info) {
		CalendarInfo calInfo = CalendarInfo.getInstance();
		String jieQi = calInfo.GetBefOrAferJieQi(info);
		jieQi = StringHelp.getJieQiFormat(jieQi, info, true);

		// At most five words each for 宜 and 忌.
		String yiji = buildYiJiText(adModule, info, 5);
		
		yiji = yiji != null && yiji.length() > 0 ? yiji : "";
		
		// Drops the first character of the day text and looks up the index of the rest; an unknown
		// value leaves 无.
		String chong = calInfo.GetLlGZDay(info).substring(1);
		int index = CalendarInfo.GetDiZhiIndex(chong);
		chong = "无";
		if (index != -1) {
			// (index + 18) % 12 equals (index + 6) % 12, so index 0 picks entry 6 and index 8
			// picks entry 2.
			chong = ComDataDef.CoustomData.TwelveClash[(index + 18) % 12];
		}
		
		chong = "【冲】" + chong;
		yiji += chong;

		if (jieQi != null && jieQi.length() > 0) {
			yiji += "【节气】" + jieQi;
		}
				
		// The header is prepended last, giving header, 宜忌, 冲, then 节气 if present.
		yiji = buildAlmanacHeader("黄历", info, 0, true) + yiji;
		
		showSharePopup(topView, mCaptureBm, yiji);
	}

	/**
	 * 分享吉神方位
	 * @param topView 截图视图
	 * @param info 日期信息
	 * @param almanac 黄历信息
	 */
	public void shareLuckDirection(AdControl adModule, View topView, DateInfo info, AlmanacInfo almanac) {
		StringBuilder builder = new StringBuilder();
		// Uses date type 0 with details; the three getters below fill the 财神, 福星 and 吉神 slots.
		builder.append(buildAlmanacHeader("吉神方位", info, 0, true));
		builder.append("  今日吉神方位：");
		builder.append("财神在").append(almanac.getDayRecommend()).append("，玩牌可以考虑坐这位置；");
		builder.append("福星在").append(almanac.getHourYi()).append("，想实现愿望或目标，这个方位可以帮到您；");
		builder.append("吉神在").append(almanac.getDayOfWeekCn()).append("，想要升职加薪关注这个方位...下载“无忧天气”随时准确把握吉神方位。");
		
		// Goes through shareView, so topView is captured now and nothing is shown if that fails.
		shareView(topView, builder.toString());

	}

	// ==================== 分享功能 ====================

	/**
	 * 截图并按格式化文本分享
	 * @param topView 截图视图
	 * @param text 要显示的文本
	 */
	public void shareViewWithFormat(View topView, String text) {
		// Draws topView at its current size into an RGB_565 bitmap; a view with zero width or
		// height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(topView.getWidth(), topView.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bitmap);
		topView.draw(c);
		// text is inserted into the scene_share_text resource with String.format, so that string
		// needs a matching format specifier.
		showSharePopup(topView, bitmap, String.format(topView.getContext().getString(R.string.scene_share_text), text));
	}

	/**
	 * 分享当前View
	 * @param view 要截屏的View
	 * @param text 要显示的文本
	 */
	public void shareViewText(View view, String text) {
		shareView(view, text);
	}



}
