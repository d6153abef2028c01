/*
 * Builds the whole view tree for the main_wdg_home2 layout and pushes it to every placed instance
 * of this provider. refreshWidget runs on a RefreshThread. It creates a new AstroInfoLoader,
 * copies each group of its lines into text views, binds the broadcast PendingIntents from
 * clickIntents, applies the shared alpha, and replaces the views in one updateAppWidget call. An
 * Exception, UnsatisfiedLinkError or OutOfMemoryError anywhere stops the refresh before that call,
 * so the previous views stay on screen.
 */
package com.ralrazo.Widget.astro;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.RemoteViews;

import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetUtils;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.WeatherModule;

/**
 * 4*3大小运势桌面
 */
public class AstroWidgetProvider_4x3 extends WidgetAstroBaseProvider {

	/**
	 * Static and shared by all instances: one template Intent per clickable view id, built once
	 * when the class is initialized.
	 */
	static final SparseArray clickIntents = new ClickIntentTable();

	/**
	 * viewId must be a key of clickIntents; otherwise get returns null and this throws.
	 * setClassName changes the stored Intent itself, so every call rewrites the shared template.
	 */
	PendingIntent getClickIntent(Context con, int viewId, int reqCode) {
		Intent intent = (Intent) clickIntents.get(viewId);
		// the table builds its intents without a context: address this app's receiver
		intent.setClassName(con, intent.getComponent().getClassName());
		// Each view passes its own request code, 1 to 5. PendingIntent matching ignores extras, so
		// with FLAG_UPDATE_CURRENT a shared code could let one view's intent replace another's.
		return PendingIntent.getBroadcast(con, reqCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	void bindClickIntents(Context context, RemoteViews views) {
		views.setOnClickPendingIntent(R.id.main_wdg_home_layout_date,
				getClickIntent(context, R.id.main_wdg_home_layout_date, 1));
		views.setOnClickPendingIntent(R.id.main_wdg_home_layout_cityweather,
				getClickIntent(context, R.id.main_wdg_home_layout_cityweather,
						2));
		views.setOnClickPendingIntent(R.id.main_wdg_line_huangli,
				getClickIntent(context, R.id.main_wdg_line_huangli, 3));
		views.setOnClickPendingIntent(R.id.main_wdg_home_layout_huangli,
				getClickIntent(context, R.id.main_wdg_home_layout_huangli, 4));
		views.setOnClickPendingIntent(R.id.main_wdg_home_text_today_fortune,
				getClickIntent(context, R.id.main_wdg_home_text_today_fortune,
						5));
	}

	@Override
	void refreshWidget(Context context) {
		try {
			Log.d("TAG", "更新运势插件.");
			String dateLine1;
			String dateLine2;
			String festLine;
			String stextDateNL;
			String stextYiListText;
			String stextJiListText;
			String shengxiao;
			String stexGZ;
			String stextTime;

			WeatherInfo wi;
			RemoteViews rvAstro = new RemoteViews(context.getPackageName(),
					R.layout.main_wdg_home2);
			bindClickIntents(context, rvAstro);
			AstroInfoLoader infoLoader = new AstroInfoLoader(context);

			String[] dateInfo = infoLoader.getDateInfoLines();
			String[] gyjInfo = infoLoader.getCyjInfo();
			festLine = infoLoader.getFestivalLine();
			if (dateInfo != null) {
				dateLine1 = dateInfo[0];
				dateLine2 = dateInfo[1];
				stextDateNL = dateInfo[2];
				// The date line already ends in a space, so the festival names follow it directly.
				rvAstro.setTextViewText(R.id.main_wdg_home_text_date, dateLine1
						+ festLine);
				rvAstro.setTextViewText(R.id.main_wdg_home_text_day, dateLine2);
				rvAstro.setTextViewText(R.id.imageView_agl, "农历"
						+ stextDateNL);
			}
			// getCyjInfo returns an empty array on failure, and any result with fewer than three
			// pieces leaves this view unchanged.
			if (gyjInfo != null && gyjInfo.length >= 3) {
				String stextGregorianYear = gyjInfo[0];
				stexGZ = gyjInfo[1];
				shengxiao = gyjInfo[2];
				rvAstro.setTextViewText(R.id.main_wdg_home_text_cyj,
						stextGregorianYear + " [" + infoLoader.getShengXiao()
								+ "年" + "] " + stexGZ + " " + shengxiao);
			}
			String[] jxInfo = infoLoader.getHourJX();
			if (jxInfo != null) {
				String time = jxInfo[0];
				String jx = jxInfo[1];
				String nextTime = jxInfo[2];
				// Slot 0 is the current hour's verdict, slot 1 holds two characters that are split
				// one per view, and slot 2 is the next hour's verdict.
				String[] cas = splitTwoChars(jx);
				rvAstro.setTextViewText(R.id.main_wdg_home_text_currentxingsu,
						cas[0]);
				rvAstro.setTextViewText(R.id.main_wdg_home_text_currenthuli,
						cas[1]);
				rvAstro.setTextViewText(R.id.main_wdg_home_text_currentimage,
						time);
				rvAstro.setTextViewText(
						R.id.main_wdg_home_text_currenttime,
						"下一个时辰 " + nextTime);
			}
			String[] yiJi = infoLoader.getYiJiInfo();
			if (yiJi != null) {
				stextYiListText = yiJi[0];
				stextJiListText = yiJi[1];
				stextTime = yiJi[2];
				rvAstro.setTextViewText(R.id.main_wdg_home_text_yilist,
						stextYiListText);
				rvAstro.setTextViewText(R.id.main_wdg_home_text_jilist,
						stextJiListText);
				rvAstro.setTextViewText(R.id.main_wdg_home_text_juidetime,
						stextTime);
			}
			// Called for its side effect: loading the profile sets the birthday read on the next
			// line, so this order must be kept. The returned text is unused.
			infoLoader.getTodayFortune();
			String birthday = infoLoader.getBirthday();
			// The fortune line stays visible unless fortune_enable is stored as false; a missing
			// key counts as enabled.
			if (ConfigHelper.getInstance(context).loadBooleanKey(
					"fortune_enable", true)) {
				rvAstro.setViewVisibility(R.id.main_wdg_home_text_today_fortune,
						View.VISIBLE);
			} else {
				rvAstro.setViewVisibility(R.id.main_wdg_home_text_today_fortune,
						View.GONE);
			}
			// A null birthday (no profile loaded yet) or an empty one (loading failed) shows a
			// prompt instead of building the fortune.
			if (!TextUtils.isEmpty(birthday)) {
				
				rvAstro.setTextViewText(R.id.main_wdg_home_text_today_fortune,"今日运势："+infoLoader.buildPersonalFortune().text);
		
			}
			else {
				rvAstro.setTextViewText(R.id.main_wdg_home_text_today_fortune,
						"想知道今日的运势？点击获取吧");
			}
			WeatherInfo2 weatherInfo = infoLoader.getCityWeather();
			wi = weatherInfo.getCurrentWeather();
			String stextCityName;
			// The city name is used only when a district name exists; otherwise the line starts
			// with a space before the weather text.
			if (TextUtils.isEmpty(weatherInfo.getDistrictName()))
			{
				stextCityName = "";
			} else {
				stextCityName = weatherInfo.getCityName();
			}

			rvAstro.setTextViewText(R.id.main_wdg_home_text_cityname,
					stextCityName + " " + wi.getDisplayText());

			int imageid = WeatherModule.GetWidgetFinalWeathResId(wi.getWeatherName(),
					wi.getWeatherCode(), weatherInfo.isNightTime());
			rvAstro.setImageViewResource(
					R.id.main_wdg_home_image_cityweather, imageid);

			// -1 means not loaded yet, so the stored alpha_yunshi percentage (default 63) is read
			// once and then kept in the static field until an alpha broadcast replaces it.
			if (alpha == -1)
				alpha = context.getSharedPreferences("widget_alpha", 0).getInt(
						"alpha_yunshi", 63);

			int nAplpha = WidgetUtils.percentToAlpha(alpha);

			// The same converted alpha goes to all five container views.
			rvAstro.setInt(R.id.ll_listview, "setAlpha", nAplpha);

			rvAstro.setInt(R.id.ll_listview_jx, "setAlpha", nAplpha);

			rvAstro.setInt(R.id.ll_listview_yi, "setAlpha", nAplpha);

			rvAstro.setInt(R.id.ll_listview_ji, "setAlpha", nAplpha);

			rvAstro.setInt(R.id.ll_tag, "setAlpha", nAplpha);

			// Targets the provider's ComponentName rather than widget ids, so every placed
			// instance receives these views.
			AppWidgetManager.getInstance(context).updateAppWidget(
					new ComponentName(context, AstroWidgetProvider_4x3.class),
					rvAstro);

		} catch (UnsatisfiedLinkError e) {
			// Errors are caught too, so a failed refresh ends quietly instead of escaping the
			// refresh thread, which on Android would end the app process.
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}
}
