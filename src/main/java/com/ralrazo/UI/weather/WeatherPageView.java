/*
 * Builds one city's weather page and keeps it in step with a WeatherInfo2 object handed in through
 * setCityData. The constructor inflates the layout, wires clicks to this object and adds eight
 * card holders, all hidden, to a vertical container. refreshData then updates the header, digit
 * images, air-quality tip, sun card, almanac, forecast and warning banner from cityData, and marks
 * it loaded. It then either starts a WeatherLoadTask, whose onLoaded stores the result in the
 * shared UIWeatherHomeAty.cityMap, or binds the cached WeatherPageData through
 * refreshCardsFromCache. Most public methods dereference cityData, so setCityData must run before
 * them.
 */
package com.ralrazo.UI.weather;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.AirQualityInfo;
import com.ralrazo.CommData.AirQualityReport;
import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.IconResources;
import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.CommData.SunTimeInfo;
import com.ralrazo.CommData.WarningInfo;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.UpdateWeatherService;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.Ctrl.MainScrollView;
import com.ralrazo.Ctrl.ScrollListener;
import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UI.UIWarningDetailAty;
import com.ralrazo.UI.detail.util.FamilyUtil;
import com.ralrazo.UI.indexliving.FamilyCardHolder;
import com.ralrazo.UI.indexliving.IndexAdHolder;
import com.ralrazo.UI.indexliving.LivingIndexCard;
import com.ralrazo.UI.indexliving.LivingIndexHolder;
import com.ralrazo.UI.indexliving.SexPanel;
import com.ralrazo.UI.indexliving.SunMoveHolder;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.DateUtil;
import com.ralrazo.scenelib.customeview.PullDownScrollView;
import com.ralrazo.scenelib.customeview.RoundLoadView;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.WarningMoudle;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.Date;

public class WeatherPageView implements android.view.View.OnClickListener, ScrollListener, WeatherLoadCallback {

    private final int emptyDelayMillis = 8;
	private LinearLayout cardContainer;
	private TextView temperatureView;
	private TextView summaryView;
	private TextView dateTextView;
	private SunMoveHolder sunMoveHolder;
	private IndexAdHolder lifeIndexCardView2;
	private IndexAdHolder lifeIndexCardView;
	private SexPanel sexPanel;
	private ImageView negativeSignView;
	private ImageView tensDigitView;
	private ImageView unitsDigitView;
	/**
	 * Last y passed to scrollToY.
	 */
	int scrollPosition;
	Activity activity;
	private FamilyCardHolder familyCardHolder;
	private LivingIndexCard livingIndexCard;
	private WeatherCard weatherCard;
	private WeatherForecastView forecastView;
	private WeatherRefreshHeader pullDownHelper;
	private ConfigHelper configHelper;
	private TextView warningTitleView;
	private ImageView warningIconView;
	View rootView;
	MainScrollView mainScrollView;
	private TextView rightInfoView;
	private TextView leftInfoView;
	PullDownScrollView pullDownScrollView;
	private LivingIndexHolder livingIndexHolder;
	/**
	 * Held by setCityData so that swapping cityData and running the full refresh happen as one
	 * step across callers.
	 */
	private Object stateLock = new Object();
	private View warningContainer;
	/**
	 * Y position that onScrollStopped snaps back to when scrolling stops within 60 dp of it.
	 */
	protected int scrollOffset;
	private TextView tipTextView;
	private ImageView tipIconView;
	private View tipContainer;
	/**
	 * Null until setCityData is first called; onLoaded returns early while it is still null.
	 */
	WeatherInfo2 cityData = null;
	/**
	 * Receives message 0 one second after the empty state is shown; callers remove any queued
	 * message 0 first, so at most one is pending.
	 */
	Handler emptyStateHandler = new RefreshHandler(this);
	private Animation fadeAnimation;
	/**
	 * Indexed by one decimal digit, so valid indexes are 0 to 9; an absolute value of 100 or more
	 * gives a tens index of 10, which throws inside refreshData's weather block and ends in the
	 * empty state.
	 */
	private int[] weatherIconResIds = new int[] {
			R.drawable.weather_icon0,
			R.drawable.weather_icon01,
			R.drawable.weather_icon02, R.drawable.weather_icon03,
			R.drawable.weather_icon04, R.drawable.weather_icon05,
			R.drawable.weather_icon06, R.drawable.weather_icon07,
			R.drawable.weather_icon08, R.drawable.weather_icon09 };
	private ModuleController dataManager;
	private Resources resources;
	/**
	 * GMT string of the city the almanac text was last built for; the almanac is rebuilt only when
	 * this changes.
	 */
	private String lastCityDate;
	Handler refreshHandler = new DelayedActionHandler(this);
	
	/**
	 * Builds all views up front; cityData stays null here, so anything reading it must wait for
	 * setCityData.
	 */
	public WeatherPageView(Activity a){
		activity = a;
		resources = a.getResources();
		dataManager = ModuleController.getInstance(activity);
		fadeAnimation = AnimationUtils.loadAnimation(a,
				R.anim.second_floor_animation);
		fadeAnimation.setInterpolator(new LinearInterpolator());
		initViews();
	}
	
	/**
	 * Reads cityData's state, so it throws if called before setCityData.
	 */
	void setSummaryText(String text) {
		summaryView.setText(text);
		switch (cityData.getState()) {
		default:
			break;
		}
	}

	/**
	 * Inflates the page, finds the header, warning, tip and digit views, routes their clicks to
	 * onClick, and creates each card holder hidden until data decides whether it is shown.
	 */
	private void initViews(){
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the host attaches it through getRootView.
		rootView = inflater.inflate(R.layout.indexweather_page_splashlayout, null,false);
		negativeSignView = (ImageView)rootView.findViewById(R.id.digital0);
		tensDigitView = (ImageView)rootView.findViewById(R.id.digital1);
		unitsDigitView = (ImageView)rootView.findViewById(R.id.digital2);
		temperatureView = (TextView)rootView.findViewById(R.id.dayweather);
        warningContainer = rootView.findViewById(R.id.area_warning);
        warningTitleView = (TextView)rootView.findViewById(R.id.warning_text);
        warningIconView = (ImageView)rootView.findViewById(R.id.warning_icon);
		summaryView = (TextView)rootView.findViewById(R.id.dayweather_detail);
		mainScrollView = (MainScrollView)rootView.findViewById(R.id.scrollview);
		forecastView = new WeatherForecastView(activity,rootView.findViewById(R.id.forecast_view));
		dateTextView = (TextView)rootView.findViewById(R.id.txt_datecn);
		tipContainer = rootView.findViewById(R.id.layout_tips_info);
		tipIconView = (ImageView)rootView.findViewById(R.id.image_weather_type_icon);
		tipTextView = (TextView)rootView.findViewById(R.id.pollution_effect_text);
		pullDownScrollView = (PullDownScrollView)rootView.findViewById(R.id.pull_down_scroll_view);
		pullDownHelper = new WeatherRefreshHeader(activity);
		pullDownScrollView.setHeader(pullDownHelper );
		// Pull-down refresh events for this page go to a PageController built around this object.
		pullDownScrollView.setRefreshListener(new PageController(this));
		warningContainer.setVisibility(View.GONE);
		warningContainer.setOnClickListener(this);
		rootView.findViewById(R.id.layout_headbar_back).setOnClickListener(this);
		rootView.findViewById(R.id.layout_headbar_city).setOnClickListener(this);
		rootView.findViewById(R.id.forecast_view).setOnClickListener(this);
		rootView.findViewById(R.id.txt_detail_add).setOnClickListener(this);
		tipContainer.setOnClickListener(this);
		
		rightInfoView = (TextView) rootView
				.findViewById(R.id.night);
		leftInfoView = (TextView) rootView.findViewById(R.id.morning);

		// setCompoundDrawables does not size drawables itself, so each icon gets explicit 16 dp
		// square bounds and a 6 dp gap before the text.
		int iconSmallSize = ComfunHelp.dip2px(activity, 16);
		int distanceToText = ComfunHelp.dip2px(activity, 6);

		Resources lresources = activity.getResources();
		Drawable drawable = lresources.getDrawable(R.drawable.life_small_dui);
		drawable.setBounds(0, 0, iconSmallSize, iconSmallSize);
		leftInfoView.setCompoundDrawables(drawable, null, null, null);
		leftInfoView.setCompoundDrawablePadding(distanceToText);
		drawable = lresources.getDrawable(R.drawable.life_small_cha);
		drawable.setBounds(0, 0, iconSmallSize, iconSmallSize);
		rightInfoView.setCompoundDrawables(drawable, null, null, null);
		rightInfoView.setCompoundDrawablePadding(distanceToText);
		configHelper = ConfigHelper.getInstance(activity.getApplicationContext());
		
		rootView.findViewById(R.id.empty_btn_refresh).setOnClickListener(this);
		livingIndexCard = new LivingIndexCard(activity);
		weatherCard = new WeatherCard(activity);
		lifeIndexCardView = new IndexAdHolder(activity);
		lifeIndexCardView2 = new IndexAdHolder(activity);
		sexPanel = new SexPanel(activity);
		familyCardHolder = new FamilyCardHolder(activity);
		sunMoveHolder = new SunMoveHolder(activity);
		livingIndexHolder = new LivingIndexHolder(activity);
        
		// The order of these addView calls is the top-to-bottom order of the cards on screen.
		cardContainer = (LinearLayout)rootView.findViewById(R.id.ll_card_container);
		cardContainer.addView(sexPanel.getRootView());
		sexPanel.getRootView().setVisibility(View.GONE);
		cardContainer.addView(familyCardHolder.getView());
		familyCardHolder.getView().setVisibility(View.GONE);
		cardContainer.addView(weatherCard.getView());
		weatherCard.getView().setVisibility(View.GONE);
		cardContainer.addView(lifeIndexCardView.getView());
		lifeIndexCardView.getView().setVisibility(View.GONE);
		cardContainer.addView(livingIndexCard.getView());
		livingIndexCard.getView().setVisibility(View.GONE);
		cardContainer.addView(sunMoveHolder.getView());
		sunMoveHolder.getView().setVisibility(View.GONE);
		cardContainer.addView(livingIndexHolder.getView());
		livingIndexHolder.getView().setVisibility(View.GONE);
		cardContainer.addView(lifeIndexCardView2.getView());
		lifeIndexCardView2.getView().setVisibility(View.GONE);
		
	    ViewTreeObserver vto = mainScrollView.getViewTreeObserver(); 
	    // Runs before the first draw, when the scroll view's children have been measured.
	    vto.addOnPreDrawListener(new ScrollInitListener(this));
	}

	/**
	 * Each section has its own try block: a failure in the weather block shows the empty state and
	 * returns before setLoaded and the card loading; failures in later blocks are only logged.
	 */
	private void refreshData() {
		try {
			prepareRefresh();
			// Weather data
			try {
				// With no district name only the summary is cleared; digits, forecast text and
				// content state are left as they were.
				if (TextUtils.isEmpty(cityData.getDistrictName())) {
					setSummaryText("");

				} else if (cityData
						.isStale()) {
					showEmptyState();
				} else {

					showContentState();
					// The value is shown as digit images: tens, units and a minus sign.
					int intWeatherCode = Integer.valueOf(cityData
							.getWeatherText());
					// Example: -7 gives tens 0 (hidden), units 7 and a visible minus sign; 23
					// gives tens 2 and units 3 with no sign.
					int num1 = Math.abs(intWeatherCode) / 10;
					int num2 = Math.abs(intWeatherCode) % 10;

					if (num1 > 0) {
						tensDigitView
								.setImageResource(weatherIconResIds[num1]);
						tensDigitView.setVisibility(View.VISIBLE);
					} else {
						tensDigitView.setVisibility(View.GONE);
					}
					unitsDigitView
							.setImageResource(weatherIconResIds[num2]);
					if (intWeatherCode < 0) {
						negativeSignView.setVisibility(View.VISIBLE);
					} else {
						negativeSignView.setVisibility(View.GONE);
					}

					// The item at index 1 only decides whether the description is shown; the text
					// itself comes from getCurrentWeather(). A forecast list shorter than two
					// items throws here and leads to the empty state.
					ListItem2 currentWeather = (ListItem2) cityData
							.getForecast().getItems().get(1);
					if (currentWeather != null) {
						WeatherInfo forecastItem = cityData
								.getCurrentWeather();
						temperatureView.setText(forecastItem.getDescription());
					} else {
						temperatureView.setText("");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				showEmptyState();
				return;
			}

			try {
				// tip
				updateTipView();
				weatherCard.loadCity(cityData.getCityId());
				weatherCard.getView().setVisibility(View.VISIBLE);
				livingIndexHolder.bindData(cityData);
				livingIndexHolder.getView().setVisibility(View.VISIBLE);
				// The sun card is shown only when sun data exists; otherwise it is hidden.
				if (cityData.getAirInfo() != null) {
					sunMoveHolder.getView().setVisibility(View.VISIBLE);
					Date date = ComfunHelp.getLocalCityDate(cityData
							.getAirInfo().getGmt());
					// With the Date API, year 0 means 1900, so the date becomes 1 January 1900 and
					// keeps only the city's local time of day.
					date.setYear(0);
					date.setMonth(0);
					date.setDate(1);
					sunMoveHolder.setSunTimes(
							cityData.getAirInfo().getSunrise(), cityData
									.getAirInfo().getSunset(), date);
				} else {
					sunMoveHolder.getView().setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				setSummaryText("");
			}
			
			// Almanac.
			try {
				String timeZone = getCityDateCode();
				// lastCityDate is updated before the almanac is built, so if building it throws,
				// the same GMT value is not retried on later refreshes.
				if(!TextUtils.isEmpty(timeZone) && (TextUtils.isEmpty(lastCityDate)
						|| !lastCityDate.equals(timeZone))){
					lastCityDate = timeZone;
					AlmanacInfo info = new AlmanacInfo();
					CalendarInfo mgr = CalendarInfo.getInstance();
					// Records an analytics event with device model, ABI and firmware when the
					// calendar data failed to load.
					if(!mgr.isLoadSuccess()){
						CalendarAnalytics.onEvent(activity, 520101, String.valueOf(SystemVal.model)+SystemVal.abi+SystemVal.firmwareVersion);
					}
					DateInfo dateTime = CalendarInfo.getSysDateInfo(lastCityDate);
					dataManager.getCoustoModule().GetYiAndJiInfo(dateTime, info);
					
					LunarInfo lunarInfo = mgr.GetLunarInfoByYanLi(dateTime);
					
					StringBuilder sb= new StringBuilder();
					sb.append(lunarInfo.getTiangan());
					sb.append(lunarInfo.getDizhi());
					sb.append("");
					sb.append(lunarInfo.isLeepMonth()?"":"");
					sb.append(lunarInfo.getMonthname());
					sb.append("");
					sb.append(lunarInfo.getDayname());
					
					// The date line comes from DateUtil, not from the city's GMT date used for the
					// lookup above.
					dateTextView.setText(DateUtil.getShortDate()+"  "+DateUtil.getWeekdayName(activity));
					leftInfoView.setText(info.getYiText());
					rightInfoView.setText(info.getJiText());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			

			// The forecast view gets the new data first and then redraws if it has a refresh
			// waiting.
			forecastView.setForecastData(cityData
					.getForecast());
			forecastView.refreshIfPending();
			
			// Weather warning.
			updateWarning();
		} catch (Exception e) {
			Log.e("weahter", e.toString());
			setSummaryText("");
		}
		// Set even when the outer catch ran, so onReload will not refresh this city again.
		cityData.setLoaded(true);
		// cityMap is keyed by the WeatherInfo2 object; with no entry the cards load asynchronously
		// and arrive through onLoaded.
		if(UIWeatherHomeAty.cityMap.get(cityData) == null){
			WeatherLoadTask task = new WeatherLoadTask(activity,cityData);
			task.setCallback(this);
			task.execute(new Void[0]);
		}else{
			refreshCardsFromCache();
		}
	}
	
	/**
	 * Fills the warning banner from one of two sources, or hides it when neither applies or
	 * anything throws.
	 */
	private void updateWarning(){
		try {
			WeatherModule wm =  dataManager.getWeatherModule();
			ArrayList<WarningInfo> warning = new ArrayList<WarningInfo>();
			// Only a local list with more than one warning uses the count title; a single local
			// warning falls through to the getIndex path below.
			if (wm.GetWarningInfoFromLocal(activity,cityData.getCityId(), warning) && warning.size()>1) {
				warningTitleView.setText(resources.getString(R.string.warning_central,
						new Object[] { Integer.valueOf(warning.size()) }));
				warningIconView.setImageResource(R.drawable.warning_small_icon);//Default warning icon.
				WarningMoudle manager = WarningMoudle.getInstance(activity);
				// Starts at 0 and keeps the largest color index; for example, warnings mapping to
				// 1 and 3 select background 3.
				int index = 0;
				for(WarningInfo info: warning){
					int warningIndex = manager.getWarnIndexByColor(info.getColor());
					if(index<warningIndex)
						index = warningIndex;
				}
				warningIconView.setBackgroundResource(IconResources.dayBackgroundIds[index]);
				warningContainer.setVisibility(View.VISIBLE);
				return;
			}
			// Load warning icon.
			WarningInfo currentIndex = cityData.getIndex();
			// A single warning needs both a title and content to be shown.
			if (currentIndex != null && !TextUtils.isEmpty(currentIndex.getTitle()) && !TextUtils.isEmpty(currentIndex.getContent())){
				WarningMoudle wmodule = WarningMoudle
						.getInstance(activity);
				warningTitleView.setText(currentIndex.getTitle());
				int warningSmallIconId = wmodule.getWarnSmallIconResId(activity,
						currentIndex.getType());
				Drawable warningSmallIcon = resources.getDrawable(warningSmallIconId);
				warningIconView.setImageDrawable(warningSmallIcon);
				int index = wmodule.getWarnIndexByColor(currentIndex
						.getColor());
				warningIconView.setBackgroundResource(IconResources.dayBackgroundIds[index]);
				warningContainer.setVisibility(View.VISIBLE);
			}else{
				warningContainer.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			warningContainer.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Chooses an air-quality report from the alarm's state: 0 shows none, 3 prefers the US report
	 * and falls back to the government one, 2 uses the government report, and any other value uses
	 * the US report.
	 */
	private void updateTipView(){
		// tip
		if(cityData != null){
			StringBuilder sb = new StringBuilder();
			cityData.getCurrentWeather();
			AirQualityInfo alarm = cityData.getAlarm();
			if (alarm != null) {
				AirQualityReport report = null;

				int flags = alarm.getState();
				if (flags != 0) {
					if (flags == 3) {
						if (alarm.getUsReport() != null)
							report = alarm.getUsReport();
						else
							report = alarm.getGovReport();
					} else if (flags == 2) {
						report = alarm.getGovReport();
					} else {
						report = alarm.getUsReport();
					}
				}
				if (report != null) {//Show air quality information.
					sb.delete(0, sb.length());
					sb.append(report.getAqi());
					sb.append("  ").append(report.getQualityLabel());
					tipTextView.setText(sb.toString());
					tipContainer.setVisibility(View.VISIBLE);
					int qualityLevel = report.getLevel();
					// Levels start at 1, so level 2 selects icon index 1 in both icon arrays.
					tipIconView.setBackgroundResource(IconResources.dayIconIds[qualityLevel - 1]);
					tipIconView.setImageResource(IconResources.nightIconIds[qualityLevel - 1]);
				} else {
					tipContainer.setVisibility(View.GONE);
				}
			} else {
				tipContainer.setVisibility(View.GONE);
			}
			sb.delete(0, sb.length());
		}
	}
	
	/**
	 * A null active network name counts as offline and shows the no-network dialog.
	 */
	private boolean checkNetwork(){
		boolean isNetworkOk = false;
		if (HttpToolKit.getActiveNetWorkName(activity) == null) {
			AppUiHelper.showNoNetworkDialog(activity);
		}else{
			isNetworkOk = true;
		}
		return isNetworkOk;
	}
	
	/**
	 * Starts as expired and becomes fresh only if getMaxTemp() is not 2 and the update time parses
	 * to within the last 3 minutes (180000 ms); for example, an update 2 minutes ago gives 120000
	 * ms, so not expired. Any parse error leaves it expired.
	 */
	private boolean isDataExpired(){
		boolean dataExpired = true;
		try {
			if(cityData.getMaxTemp() != 2){
				String updateTimeStr = cityData.getUpdateTime();
				if(!TextUtils.isEmpty(updateTimeStr)){
					Date updateTime = ComfunHelp.GetDate(updateTimeStr,
							"yyyy-MM-dd HH:mm:ss", false);
					dataExpired = (System.currentTimeMillis() - updateTime
							.getTime()) > 3*60 * 1000;
				}
			}
		} catch (Exception E) {
		}
		return dataExpired;
	}
	
	/**
	 * Returns the city's GMT string from its sun data, or null when there is none; refreshData
	 * uses it as the almanac change key.
	 */
	private String getCityDateCode(){
		SunTimeInfo airInfo = cityData.getAirInfo();
		return airInfo != null? airInfo.getGmt():null;
	}
	
	/**
	 * Does nothing if the empty view is already visible, so repeated calls do not restart the
	 * one-second message or reset visibility.
	 */
	private void showEmptyState(){
		if(rootView.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE){
			rootView.findViewById(R.id.layout_headbar_back).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.layout_headbar_setting).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.layout_headbar_city).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.txt_detail_add).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.wave_view).setVisibility(View.GONE);
			rootView.findViewById(R.id.empty_btn_refresh).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.empty_txt_message).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.layout_headbard_weather).setVisibility(View.INVISIBLE);
			rootView.findViewById(R.id.forecast_view).setVisibility(View.INVISIBLE);
			emptyStateHandler.removeMessages(0);
			emptyStateHandler.sendEmptyMessageDelayed(0,1000);
			((TextView)rootView.findViewById(R.id.empty_txt_message)).setText(R.string.refresh_weather_prompt);
			// Every card is hidden, including ones refreshCardsFromCache had shown.
			weatherCard.getView().setVisibility(View.GONE);
			livingIndexHolder.getView().setVisibility(View.GONE);
			sunMoveHolder.getView().setVisibility(View.GONE);
			lifeIndexCardView.getView().setVisibility(View.GONE);
			lifeIndexCardView2.getView().setVisibility(View.GONE);
			familyCardHolder.getView().setVisibility(View.GONE);
			sexPanel.getRootView().setVisibility(View.GONE);
			livingIndexCard.getView().setVisibility(View.GONE);
			((UIWeatherHomeAty)activity).onPageScrolled(mainScrollView.getScrollY());
		}
	}
	
	/**
	 * Restores the header and the always-present cards; the cache-driven cards keep whatever
	 * visibility refreshCardsFromCache last set.
	 */
	private void showContentState(){
		rootView.findViewById(R.id.layout_headbard_weather).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.forecast_view).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.layout_headbar_city).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.txt_detail_add).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.layout_headbar_back).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.layout_headbar_setting).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.empty_view).setVisibility(View.GONE);
		weatherCard.getView().setVisibility(View.VISIBLE);
		livingIndexHolder.getView().setVisibility(View.VISIBLE);
		if (cityData.getAirInfo() != null) {
			sunMoveHolder.getView().setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Opens the warning detail screen only when a district name exists, and only when
	 * ComfunHelp.checkActivity returns false for the intent.
	 */
	private void openWarningDetail(){
		if (!TextUtils.isEmpty(cityData.getDistrictName())) {
            Intent intent = new Intent(activity,
                    UIWarningDetailAty.class);
            intent.setClassName(activity.getPackageName(),
            		UIWarningDetailAty.class.getName());
            if(!ComfunHelp.checkActivity(activity, intent)){
	            intent.putExtra("cityCode", cityData.getDistrictName());
	            intent.putExtra("cityName", cityData.getCityName());
	            intent.putExtra("", cityData.getCityId());
	            activity.startActivity(intent);
            }
        }
	}
	
	/**
	 * Shows or hides each data-driven card from this city's cached WeatherPageData; with no entry
	 * nothing changes.
	 */
	private void refreshCardsFromCache(){
		WeatherPageData wpd = (WeatherPageData) UIWeatherHomeAty.cityMap.get(cityData);

		if(wpd != null){
			if(wpd.lifeGuides != null && wpd.lifeGuides.size() > 0){
				livingIndexCard.bind(wpd, cityData);
				livingIndexCard.getView().setVisibility(View.VISIBLE);
			}else{
				livingIndexCard.getView().setVisibility(View.GONE);
			}
			
			if(wpd.tip != null){
				// The family card replaces the sex panel only when the family exists and the
				// location type is not 2; otherwise the sex panel is shown.
				if(FamilyUtil.hasFamily(activity, wpd.tip.getFamilyId()) && cityData.toLocationInfo().getType() != 2){
					familyCardHolder.bindData(wpd, cityData);
					familyCardHolder.getView().setVisibility(View.VISIBLE);
					sexPanel.getRootView().setVisibility(View.GONE);
				}else{
					sexPanel.getRootView().setVisibility(View.VISIBLE);
					sexPanel.update(wpd, cityData);
					familyCardHolder.getView().setVisibility(View.GONE);
				}
			}else{
				sexPanel.getRootView().setVisibility(View.GONE);
				familyCardHolder.getView().setVisibility(View.GONE);
			}
			
			// Each ad card is bound to its own block and shown only if that block has at least one
			// item.
			if(wpd.ads != null && wpd.ads.size() > 0){
				ScheduleBlock block = wpd.findAdById("104");
				if(block != null && block.items.size() > 0){
					lifeIndexCardView.getView().setVisibility(View.VISIBLE);
					lifeIndexCardView.bindAd(block);
				}else{
					lifeIndexCardView.getView().setVisibility(View.GONE);
				}
				
				block = wpd.findAdById("105");
				if(block != null && block.items.size() > 0){
					lifeIndexCardView2.getView().setVisibility(View.VISIBLE);
					lifeIndexCardView2.bindAd(block);
				}else{
					lifeIndexCardView2.getView().setVisibility(View.GONE);
				}
			}else{
				lifeIndexCardView.getView().setVisibility(View.GONE);
				lifeIndexCardView2.getView().setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onScrollStopped() {
		// Example: at 3x density the range is 180 px, so with scrollOffset 1000 a stop at y 900
		// snaps to 1000 and one at y 800 does not.
		int kSnapDeadRange = ComfunHelp.dip2px(activity, 60);
		int y = mainScrollView.getScrollY();
		if(y>(scrollOffset-kSnapDeadRange) && y<(kSnapDeadRange+scrollOffset)){
			mainScrollView.smoothScrollTo(0, scrollOffset);
		}
		// Reports exposure when the card's top edge lies inside the visible window, that is
		// between y and y plus the scroll view's height.
		if(y < lifeIndexCardView.getView().getTop() && y > lifeIndexCardView.getView().getTop() - mainScrollView.getHeight()){
			lifeIndexCardView.reportExposure();
		}
		if(y < lifeIndexCardView2.getView().getTop() && y > lifeIndexCardView2.getView().getTop() - mainScrollView.getHeight()){
			lifeIndexCardView2.reportExposure();
		}
	}

	@Override
	public void onScrolled(int currentScreenIndex) {
		((UIWeatherHomeAty)activity).onPageScrolled(currentScreenIndex);
	}

	/**
	 * The local cardContainer here is the header view, not the field; the header takes the full
	 * page height, the weather card 85% of it, and three cards 40% of the width, for example 432
	 * px on a 1080 px wide page.
	 */
	public void applyCardHeights(int kPageWidth, int kPageHeight) {
		View cardContainer = rootView.findViewById(R.id.layout_weather_head);
		ViewGroup.LayoutParams params = cardContainer.getLayoutParams();
		params.height = (kPageHeight);
		cardContainer.setLayoutParams(params);
		weatherCard.setContentHeight(((int) (kPageHeight * 0.85F)));
		familyCardHolder.setHeight(((int) (kPageWidth * 0.4F)));
		sexPanel.setViewPagerHeight(((int) (kPageWidth * 0.4F)));
		sunMoveHolder.setHeight(((int) (kPageWidth * 0.4F)));
		
	}
	
	/**
	 * Accepts only result code 1 and only when the result's cityId equals the current district
	 * name, so results that arrive after switching to another city are dropped.
	 */
	@Override
	public void onLoaded(int resultCode, WeatherPageData data) {
		
		if(cityData == null)
			return;
		
		if(resultCode == 1 && cityData.getDistrictName().equals(data.cityId)){
			UIWeatherHomeAty.cityMap.put(cityData, data);
			refreshCardsFromCache();
		}
	}

	/**
	 * Starts the sun animation and releases the living index progress on visible cards, then draws
	 * only the card container onto the given canvas.
	 */
	public void drawOverlay(Canvas canvas) {
		if(sunMoveHolder != null && sunMoveHolder.getView().getVisibility() == View.VISIBLE){
			sunMoveHolder.startAnimation();
		}
		if(livingIndexCard != null && livingIndexCard.getView().getVisibility() == View.VISIBLE){
			livingIndexCard.releaseProgress();
		}
		cardContainer.draw(canvas);
	}

	/**
	 * A null argument is ignored and keeps the current city.
	 */
	public void setCityData(WeatherInfo2 look2) {
		if(look2 == null)
			return;
		synchronized(stateLock){
			cityData = look2;
			refreshData();
		}
	}
	
	public void setScrollListener(boolean b){
		if(b)
			mainScrollView.setScrollListener(this);
		else
			mainScrollView.setScrollListener(null);
	}

	public View getRootView() {
		return rootView;
	}

	public void scrollToY(int y) {
		this.scrollPosition = y;
		mainScrollView.scrollTo(0, y);
	}

	public int getCityId() {
		return cityData.getCityId();
	}

	public void refreshTip() {
		updateTipView();
	}

	/**
	 * Closes a pending pull-down refresh and shows it as successful.
	 */
	public void pauseRefresh() {
		if (pullDownScrollView.isRefreshPending()) {
			pullDownScrollView.onRefreshFinished("");
			pullDownHelper.showRefreshSuccess();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.area_warning:
			openWarningDetail();
			break;
		case R.id.txt_detail_add:
			if(activity instanceof UIWeatherHomeAty){
				CalendarAnalytics.onEvent(activity, 140013);
				CalendarAnalytics.onEvent(activity, 1002, activity.getString(R.string.app_name_calendar));
				((UIWeatherHomeAty)activity).openHuangli();
			}
			break;
		// Offline: shows the dialog and rechecks the empty state. Online: swaps the button and
		// message for the animated wave and starts refreshWeather.
		case R.id.empty_btn_refresh:
			if(!checkNetwork()){
				checkEmptyState();
			}else{
				rootView.findViewById(R.id.empty_txt_message).setVisibility(View.GONE);
				rootView.findViewById(R.id.empty_btn_refresh).setVisibility(View.GONE);
				rootView.findViewById(R.id.wave_view).setVisibility(View.VISIBLE);
				((RoundLoadView)rootView.findViewById(R.id.wave_view)).startWave();
				refreshWeather();
			}
			break;
		case R.id.layout_headbar_back:
			if(activity instanceof UIWeatherHomeAty){
				scrollToTop();
			}
			break;
		case R.id.layout_headbar_city:
			if(activity instanceof UIWeatherHomeAty){
				CalendarAnalytics.onEvent(activity, 140005);
				((UIWeatherHomeAty)activity).onCityListChanged();
			}
			break;
		case R.id.layout_tips_info: {
			// Needs cached page data; its pmAct value is resolved to an intent, and nothing
			// happens if either is missing.
			WeatherPageData wpd = (WeatherPageData) UIWeatherHomeAty.cityMap.get(cityData);
			if(wpd != null){
				Intent intent = UrlIntentRouter.resolveIntent(activity, wpd.pmAct);
				if(intent != null){
					intent.putExtra("cityName", cityData.getCityName());
		            activity.startActivity(intent);
				}
			}
			break;
		}
		case R.id.forecast_view:
			if(activity instanceof UIWeatherHomeAty){
				CalendarAnalytics.onEvent(activity, 140003);
				// Scrolls to the weather card only while it is visible.
				if(weatherCard != null && weatherCard.getView().getVisibility() == View.VISIBLE)
					mainScrollView.smoothScrollTo(0, weatherCard.getView().getTop());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Closes any pending pull-down, then refreshes only if this city's data was not already shown.
	 */
	public void onReload() {
		pauseRefresh();
		if(!cityData.isLoaded()){
			refreshData();
		}
	}
	
	/**
	 * Closes any pending pull-down and rebinds the cards from the shared cache without touching
	 * the header.
	 */
	public void onRefreshCache(){
		pauseRefresh();
		refreshCardsFromCache();
	}
	
	public int getCardsHeight(){
		return cardContainer.getHeight();
	}

	/**
	 * Shows the failed indicator before closing the pull-down header.
	 */
	public void stopRefresh() {
		if(pullDownScrollView != null && pullDownHelper != null){
			pullDownHelper.showRefreshFailed();
			pullDownScrollView.onRefreshFinished("");
		}
	}

	/**
	 * A pending pull-down is closed as failed when the state is 4 or 2; the summary then always
	 * gets the display text.
	 */
	public void prepareRefresh() {
		if (pullDownScrollView.isRefreshPending()) {
			if(cityData.getState() == 4 
					|| cityData.getState() == 2){
				pullDownHelper.showRefreshFailed();
				pullDownScrollView.onRefreshFinished("");
			}
		}
		setSummaryText(cityData.getDisplayText(true));
		// When state 4 and stale data meet an already visible empty view, the wave is replaced by
		// the retry button and message again and the one-second message is rescheduled.
		if(cityData.getState() == 4 && 
				cityData.isStale() && rootView.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE){
			rootView.findViewById(R.id.wave_view).setVisibility(View.GONE);
			rootView.findViewById(R.id.empty_btn_refresh).setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.empty_txt_message).setVisibility(View.VISIBLE);
			emptyStateHandler.removeMessages(0);
			emptyStateHandler.sendEmptyMessageDelayed(0,1000);
		}
	}

	/**
	 * Pulls the refresh header back and scrolls to the top.
	 */
	public void scrollToTop() {
		pullDownScrollView.animateBack();
		mainScrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Shows the empty page only when the data is stale.
	 */
	public void checkEmptyState() {
		if(cityData.isStale()){
			showEmptyState();
		}
	}

	public WeatherInfo2 getWeatherData() {
		return cityData;
	}

	/**
	 * Checks run in order: no district or no network only recheck the empty state; state 3 or 1
	 * only shows a toast; expired data drops the city from the cache, marks it refreshing and
	 * starts UpdateWeatherService; fresh data sets state 3 and posts a DeferredUpdateTask 100 ms
	 * later.
	 */
	public void refreshWeather() {
		//update weather info.
		if(TextUtils.isEmpty(cityData.getDistrictName())){
			checkEmptyState();
		}else if(!checkNetwork()){
			checkEmptyState();
		}else if(cityData.getState() == 3 || cityData.getState() == 1){
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
		}else if(isDataExpired()){
			if(activity instanceof UIWeatherHomeAty)
				UIWeatherHomeAty.removeCityFromCache(cityData);
			cityData.setRefreshing(true);
			UpdateWeatherService.startUpdate(activity, cityData.getCityId(),cityData.getDistrictName());
		}else{
			cityData.setState(3);
			setSummaryText("");
			summaryView.postDelayed(new DeferredUpdateTask(this), 100);
		}
	}
}
