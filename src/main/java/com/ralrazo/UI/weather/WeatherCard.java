/*
 * Weather card with two tabs: realtime weather for a city, and wind forecast data fetched on
 * demand. loadCity reads the city through the module controller and shows the realtime tab. The
 * first switch to the forecast tab starts a WeatherFetchTask, which sets isLoading and windInfo
 * and then calls showForecast or shows the retry state. mode records the visible tab so that
 * repeated taps do nothing.
 */
package com.ralrazo.UI.weather;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.CommData.ItemCatalog;
import com.ralrazo.CommData.SunTimeInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.CommData.WindForecast;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Ctrl.WeatherForecastView;
import com.ralrazo.Ctrl.WindInfoView;
import com.nd.calendar.module.WeatherModule;

public class WeatherCard implements View.OnClickListener {
	Activity activity;
	TextView statusText;
	ProgressBar progressBar;
	Button retryButton;
	LinearLayout contentContainer;
	private View todayTabView;
	private View forecastTabView;
	private View realtimeView, forecastView;
	private View rootView;
	private int mode = 0; // 0 Realtime, 1:forecast
	public ModuleController controlManager = null;
	private WeatherForecastView loadingView;
	private WindInfoView forecastController;
	private boolean isNightTime = false;
	/**
	 * True from a fetch task's pre-execute to its post-execute; while it is set, forecast taps
	 * only show the progress bar and start no second fetch.
	 */
	boolean isLoading = false;
	private WeatherInfo2 cityWeather;
	private ItemCatalog weatherDetail;
	private int cityId = -1;
	WeatherFetchTask fetchTask;
	/**
	 * Wind data from the last successful fetch; null means the forecast tab must fetch again. It
	 * is cleared by loadCity and by each new fetch.
	 */
	WindForecast windInfo;
	private RadioGroup.OnCheckedChangeListener checkedListener = new WeatherModeListener(
			this);

	public WeatherCard(Activity activity) {
		this.activity = activity;
		rootView = LayoutInflater.from(this.activity).inflate(
				R.layout.weather_card_view, null, false);
		controlManager = ModuleController.getInstance(this.activity);
		initViews();
	}

	/**
	 * Fills forecast for the current city, using local data first and the network only when the
	 * local lookup fails. Returns 1 when local data suffice, otherwise the module's network code.
	 * Any exception, such as having no city loaded yet, yields -1.
	 */
	int fetchWindInfo(WindForecast forecast) {
		try {
			int ret = 1;
			WeatherModule module = controlManager.getWeatherModule();
			forecast.setSelectedIndex(cityWeather.getCityId());
			forecast.setSummary(cityWeather.getDistrictName());
			SunTimeInfo airInfo = cityWeather.getAirInfo();
			// The air info's GMT value, when present, goes to both lookups; otherwise null is
			// passed.
			String gmtDate = null;
			if (airInfo != null)
				gmtDate = airInfo.getGmt();

			if (!module.getWindInfoFormLocal(activity,
					cityWeather.getCityId(), forecast, gmtDate)) {
				// 从网络加载风力信息

				ret = module.getWindInfo(activity, forecast, true, gmtDate);
			}
			return ret;
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Wires both tab containers and the status and retry controls to this listener, and hides the
	 * status widgets until a fetch needs them.
	 */
	private void initViews() {
		contentContainer = (LinearLayout) rootView
				.findViewById(R.id.weather_card_content);
		todayTabView = rootView.findViewById(R.id.btn_weather_container);
		todayTabView.setOnClickListener(this);
		forecastTabView = rootView.findViewById(R.id.btn_siname_container);
		forecastTabView.setOnClickListener(this);

		statusText = (TextView) rootView.findViewById(R.id.status_text);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.status_progress_bar);
		retryButton = (Button) rootView.findViewById(R.id.retry_button);
		statusText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		statusText.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		// This realtime view is created once and reused for every city.
		loadingView = new WeatherForecastView(activity);
	}

	/**
	 * Only a positive cityId triggers a load; otherwise cityWeather, detail and night flag keep
	 * their previous values.
	 */
	private void loadCityWeather() {
		if (cityId > 0) {
			cityWeather = new WeatherInfo2();
			WeatherModule module = controlManager.getWeatherModule();
			module.getCityWeatherById(activity, cityId, cityWeather);
			weatherDetail = cityWeather.getForecast();
			isNightTime = WeatherModule.isOnlyNightTime(cityWeather
					.getAirInfo());
		}
	}

	/**
	 * Highlights the realtime label and slide, dims the forecast ones, hides the status widgets
	 * and swaps the realtime view into the content area.
	 */
	final void showRealtime() {
		((TextView) rootView.findViewById(R.id.weather_label))
				.setTextColor(0xffffac0d);
		rootView.findViewById(R.id.weather_slide).setVisibility(View.VISIBLE);
		((TextView) rootView.findViewById(R.id.siname_label))
				.setTextColor(0x66ffffff);
		rootView.findViewById(R.id.siname_slide).setVisibility(View.INVISIBLE);
		retryButton.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		realtimeView = loadingView.getRootView();
		contentContainer.removeAllViews();
		contentContainer.addView(realtimeView);
	}

	/**
	 * Mirrors showRealtime for the forecast tab. The wind view is built lazily from windInfo and
	 * refilled if it is not yet loaded. Without either, only the labels change and the content
	 * area keeps what it showed.
	 */
	final void showForecast() {
		((TextView) rootView.findViewById(R.id.siname_label))
				.setTextColor(0xffffac0d);
		rootView.findViewById(R.id.siname_slide).setVisibility(View.VISIBLE);
		((TextView) rootView.findViewById(R.id.weather_label))
				.setTextColor(0x66ffffff);
		rootView.findViewById(R.id.weather_slide).setVisibility(
				View.INVISIBLE);
		try {
			if (forecastController == null && windInfo != null) {
				forecastController = new WindInfoView(activity);
				forecastController.setWindData(windInfo, isNightTime);
			}
			if (forecastController != null) {
				if (!forecastController.isLoaded()) {
					forecastController.setWindData(windInfo, isNightTime);
				}
				forecastView = forecastController.getRootView();
				contentContainer.removeAllViews();
				contentContainer.addView(forecastView);
				retryButton.setVisibility(View.GONE);
				progressBar.setVisibility(View.GONE);
				statusText.setVisibility(View.GONE);
			}
		} catch (Exception e) {

		}
	}

	public View getView() {
		return rootView;
	}

	/**
	 * The content container must sit in a RelativeLayout, or this cast fails.
	 */
	public void setContentHeight(int height) {
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) contentContainer
				.getLayoutParams();
		layoutParam.height = height;
		contentContainer.setLayoutParams(layoutParam);
	}

	/**
	 * Loads the city, returns to the realtime tab and drops cached wind data so that the next
	 * forecast tap fetches again. An exception at any step silently skips the remaining steps.
	 */
	public void loadCity(int cityId) {
		this.cityId = cityId;
		try {
			loadCityWeather();
			loadingView.setWeatherData(cityWeather);
			showRealtime();
			mode = 0;
			windInfo = null;
			forecastController.clear();
		} catch (Exception e) {

		}
	}

	/**
	 * Tab taps act only when switching tabs. A forecast tap shows just the progress bar while
	 * loading, reuses cached windInfo, or else starts a fetch. Status and retry taps always start
	 * a new fetch.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_weather_container:
			if (mode != 0) {
				showRealtime();
				mode = 0;
			}
			break;
		case R.id.btn_siname_container:
			if (mode != 1) {
				mode = 1;
				if (isLoading) {
					contentContainer.removeAllViews();
					retryButton.setVisibility(View.GONE);
					progressBar.setVisibility(View.VISIBLE);
					statusText.setVisibility(View.GONE);
				} else {
					if (windInfo == null) {
						fetchTask = new WeatherFetchTask(this);
						fetchTask.execute();
					} else {
						showForecast();
					}
				}
			}
			break;
		case R.id.status_text:
		case R.id.retry_button:
			fetchTask = new WeatherFetchTask(this);
			fetchTask.execute();
			break;
		default:
			break;
		}
	}

}
