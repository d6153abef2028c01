/*
 * Background worker that renders one widget's weather skin to a file and pushes it through a
 * WidgetUpdateCallback. Call initialize before start; while updater is null, run does nothing. run
 * makes one pass, then repeats while queueUpdate or requestUpdate have raised pendingRefreshes.
 * requestUpdate also makes the next pass reload the skin.
 */
package com.ralrazo.Widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.CommData.RawWeatherData;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Widget.skin.WidgetRenderer;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.ComfunHelp;

public class WidgetUpdateThread extends Thread {
	WeatherModule weatherModule;
	private String skinPath;
	private WidgetRenderer widgetData;
	private Integer pendingRefreshes = 0;
	private boolean refreshRequested = false;
	private WeatherInfo2 weatherData = null;
	private Context context;
	private boolean forceRefresh = false;
	private WidgetUpdateCallback updater;
	private boolean cityNameEmpty = false;
	private AdControl cityManager;

	/**
	 * The name renderToFile returns is resolved against the app's files directory. An empty result
	 * leaves fn null, which makes applySkinImage show its fallback.
	 */
	private void applyWidgetUpdate() {
		String fn = null;
		String skinName = updater.getSkinKey();
		skinPath = widgetData.renderToFile(skinName);
		if (!TextUtils.isEmpty(skinPath))
			fn = context.getFileStreamPath(skinPath).getPath();
		// A skin change requested during this pass makes the image stale. requestUpdate has
		// already added a pass that re-renders with the new skin.
		if (!refreshRequested) {
			updater.applySkinImage(fn);
		}
		saveSkin();
		Log.d("widget", "--- updated ---");
	}

	public void requestUpdate() {
		synchronized (pendingRefreshes) {
			pendingRefreshes++;
		}
		refreshRequested = true;
	}

	public void initialize(Context mcontext, int widgetId,
			WidgetUpdateCallback caller) {
		this.context = ComfunHelp.getAppContext(mcontext);
		updater = caller;
		updater.setContextAndId(mcontext, widgetId);
		widgetData = new WidgetRenderer(mcontext, widgetId);
		cityManager = ModuleController.getInstance(context);
	}

	public void setForceRefresh(boolean forceRefresh) {
		this.forceRefresh = forceRefresh;
	}

	public void queueUpdate() {
		synchronized (pendingRefreshes) {
			pendingRefreshes++;
		}
	}

	protected void fetchWeather() {
		try {
			SharedPreferences prefs = WidgetUtils.getPrefs(context, "widgeFileName");
			int cid = prefs.getInt("Widget_CityID", -1);
			// Widget_CityID defaults to -1. On failure, weatherData is reset from an empty
			// RawWeatherData rather than keeping the previous pass's data. On success, a different
			// city id, say 101 against -1, is saved for the next lookup.
			if (!weatherModule.getCityWeatherWidget(context, cid, weatherData)) {
				RawWeatherData rawData = new RawWeatherData();
				weatherData.update(rawData);
			} else {
				int cid2 = weatherData.getCityId();
				if (cid2 != cid) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("Widget_CityID", cid2);
					editor.commit();
				}
			}
			applyWidgetUpdate();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError ex) {
			ex.printStackTrace();
		}
	}

	public void saveSkin() {
		if (!TextUtils.isEmpty(skinPath)) {
			String skinName = updater.getSkinKey();
			WidgetUtils.deleteCacheFiles(context, skinName, skinPath);
		}
	}

	public void run() {
		if (updater != null) {
			try {
				weatherModule = cityManager.getWeatherModule();

				//启动定位
				if (weatherModule.getCityCount(context)==0 && HttpToolKit.isNetworkAvailable(context)) {
					TimeService.requestLocate(context);
				}

				weatherData = new WeatherInfo2(1);
				widgetData.setWeatherData(weatherData);
				widgetData.setSkin(updater.getWidgetData());
				updater.updateViews();
				while (true) {
					// forceRefresh is re-read on every pass, so setForceRefresh takes effect on
					// the next one.
					widgetData.setNetworkEnabled(forceRefresh);
					WeatherInfo curWeatherInfo = weatherData.getCurrentWeather();
					if (curWeatherInfo != null) {
						cityNameEmpty = TextUtils.isEmpty(curWeatherInfo.getWeatherName());
					}
					
					fetchWeather();
					
					if (refreshRequested) {
						widgetData.setSkin(updater.getWidgetData());
						refreshRequested = false;
					}
					
					// Trace: with nothing queued, the count goes from 0 to -1 and the loop ends
					// after one pass. One queueUpdate during the pass makes it 1, so a second pass
					// runs and the count ends at -1.
					synchronized (pendingRefreshes) {
						Integer quo = pendingRefreshes;
						pendingRefreshes--;
						if (quo <= 0)
							break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
