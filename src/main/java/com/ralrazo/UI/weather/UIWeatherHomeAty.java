/*
 * Shows weather for the user's list of cities as pages in a horizontally swiped pager, with a
 * header that shows the city name, page dots and a blur that follows the page's vertical scroll.
 * onCreate must run initData before initViews, because the page adapter built from the static
 * cities list has to exist before it is set on the pager. The pager calls back into onIndexChanged
 * and onPageScrolled, which update the header, indicators and the parent UIMainActivity's blur.
 * Static flags (widgetRequested, pendingIndex, needsRefresh) can be set before the activity
 * reloads; applySelectedCity, loadCities and onResume read them and reset them. A broadcast
 * receiver registered in onCreate and unregistered in onDestroy reports time ticks, screen changes
 * and city or weather updates.
 */
package com.ralrazo.UI.weather;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.R;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ItemCatalog;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Control.UpdateWeatherService;
import com.ralrazo.Ctrl.CustomViewPager;
import com.ralrazo.Ctrl.PagerCallback;
import com.ralrazo.UI.Alarm.VoicePlayer;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.UI.UIWeatherSetAty;
import com.ralrazo.UI.huangli.UICalendarHuLiInfoAty;
import com.ralrazo.UI.weather.family.FamilyHelper;
import com.ralrazo.UI.weather.family.FamilyStore;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.gps.MyLocation;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Listens for clicks on the header and bottom bars, and takes the pager's onScrollBegin and
 * onIndexChanged callbacks.
 */
public class UIWeatherHomeAty extends UIBaseAty implements OnClickListener,PagerCallback
{
	private int topPadding = 0 ;
	
	/**
	 * Last vertical scroll offset passed to onPageScrolled. It is stored even when negative, so
	 * onResume can skip restoring the blur in that case.
	 */
	private int currentOffset;
	
	/**
	 * One-shot flag set by requestWidgetSelect; applySelectedCity reads it and resets it to false.
	 */
	private static boolean widgetRequested = false;
	
	/**
	 * Page index requested through setPendingIndex. A value of -1 means no request, and
	 * applySelectedCity always resets it to -1.
	 */
	private static int pendingIndex = -1;

	/**
	 * onResume adds the pre-draw listener only while this is false.
	 */
	boolean preDrawAdded = false;
	
	CityAdapter cityAdapter;
	
	private View headerView;
	private View expandedBar;
	private View collapsedBar;
	private TextView titleView;
	private TextView cityNameView;
	private ImageView locationIcon;
	private TextView familyText;
	private LinearLayout indicatorLayout;
	private ImageView weatherIcon;
	/**
	 * Blur fraction from the previous scroll event, from 0 to 1. onPageScrolled compares it with
	 * the new fraction to tell the scroll direction.
	 */
	private float lastOffset;
	/**
	 * Scroll distance at which the blur reaches full strength. While it is 0, onResume does not
	 * restore the blur.
	 */
	int maxOffset = 0;
	/**
	 * Static list of WeatherInfo2 entries shared by every instance. initData and loadCities
	 * replace it with the list from CityStore, and pager positions index into it.
	 */
	private static List cities = new Vector();
	/**
	 * Static cache emptied by clearCityCache; removeCityFromCache removes single keys from it.
	 */
	public static HashMap cityMap = new HashMap();
	CustomViewPager viewPager ;
	/**
	 * True while the compact header (title text and weather icon) is showing instead of the
	 * collapsed bottom bar.
	 */
	public boolean headerCollapsed = false;
	private boolean showGuide = false;
	private boolean ready = true;
	/**
	 * Background resource of the city last synced. It starts at the "not available" background, so
	 * the first city with any other background triggers onBackgroundChanged.
	 */
	int lastBackgroundId = R.drawable.wip_bk_na;
	/**
	 * What codes updateHandler receives. msgCityRefresh carries the WeatherInfo2 as its obj;
	 * msgSourceChanged is sent when the weather source setting changes.
	 */
	final private int msgCityRefresh = 1;
	final private int msgLoadFailed = 2;
	final private int msgSourceChanged = 5;
	final private int msgWeatherUpdate = 6;
	final private int msgFirstCity = 7;
	ConfigHelper configHelper;
	ModuleController controller;
	
	/**
	 * Opens the system contact picker with request code 0; the picked contact arrives in
	 * onActivityResult. If no activity can handle the intent, the exception is caught and a toast
	 * is shown instead.
	 */
	public void pickContact()
	{
        try
        {
	        Intent pickActivity = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
	        startActivityForResult(pickActivity, 0);
        }
        catch (Exception e)
        {
        	
        	 Toast.makeText(this, "\u65e0\u6cd5\u6253\u5f00\u901a\u4fe1\u5f55", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Ignores the request code and acts only on RESULT_OK. It reads the picked contact's display
	 * name and id, then queries all phone numbers for that id. With two or more numbers a chooser
	 * dialog is shown; with exactly one, the number is dialled at once; with none, nothing
	 * happens.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK)
		{
			ContentResolver reContentResolverol = getContentResolver();
			Uri contactData = data.getData();
			@SuppressWarnings("deprecation")
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			String username = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));

			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID
					+ " = ?", new String[] { contactId }, null);

			// phoneNumbers is a field so the dialog listener can still read it after this method
			// returns. Clearing it first drops the numbers from any earlier pick.
			phoneNumbers.clear();
			while (phone.moveToNext())
			{
				String usernumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));		
				phoneNumbers.add(usernumber);
			}
			if(phoneNumbers.size()>1)
			{
				// Kept for the dialog listener, which runs after the user picks one of the
				// numbers.
				contactName = username;
				String[] arr = new String[phoneNumbers.size()];
				phoneNumbers.toArray(arr);  
		    	new AlertDialog.Builder(this).setTitle("\u9009\u62e9\u53f7\u7801").setItems(arr, phoneClickListener).create().show();
			}
			else if(phoneNumbers.size() == 1)
			{
				// Call failures, such as a missing permission or no dialler, are swallowed without
				// feedback.
				Intent Dialphone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumbers.get(0)));
				try
				{
					startActivity(Dialphone);
				}
				catch (Exception e)
				{
				}
			}
		}
	}
	/**
	 * Handles the choice made in the number chooser dialog. It holds this activity to reach
	 * phoneNumbers and contactName.
	 */
	private DialogInterface.OnClickListener phoneClickListener = new CallDialogListener(this);
	List phoneNumbers =  new ArrayList();  
	String contactName = "";
	
	
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Runs again each time the window is attached, so every attach starts a new tips loader
		// thread and a new location request.
		TipsLoaderThread tipsLoader = new TipsLoaderThread(this);
		tipsLoader.start();
		
		//定位
		MyLocation myLocation = new MyLocation(this);
		myLocation.getLocation(this, new LocationCallback(this));
	}
	
	/**
	 * Posted by onIndexChanged 100 ms after a page change. The earlier pending copy is removed
	 * first, so fast swiping produces only one refresh.
	 */
	private Runnable refreshTask = new DelayedRefreshRunnable(this);
	/**
	 * Gets message 0 one second after the "no city" tip is shown by loadCities or
	 * showCityViewsIfNeeded.
	 */
	Handler timerHandler = new RoundAnimationHandler(this);
	/**
	 * Main-thread handler for city state messages and the delayed refresh and share runnables.
	 */
	Handler updateHandler = new WeatherMessageHandler(this);
	
	/**
	 * states 0 to 4 are stored on the city and reported to the UI,
	 * any other state starts loading the city's weather
	 * @param pos
	 * @param state
	 */
	final void updateCityState(int pos, int state)
	{
		// pos is matched against getCityId, not used as a list index. An unknown id returns null,
		// and the call does nothing.
		WeatherInfo2 wi = findCityById(pos);
		if( null != wi )
		{
			switch(state)
			{
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:{
				// States 0 to 4 are stored on the city and posted to the UI thread. For example,
				// state 3 later makes onShareClick refuse to share while the update runs.
				wi.setState(state);
				
				//將狀態回報給UI
				Message msg = updateHandler.obtainMessage(msgCityRefresh, wi);
				updateHandler.sendMessage(msg);
				
			}break;
			
			default:{
				//開始更新這個城市的資訊
				Thread thread = new Thread(new CityWeatherLoader(this , wi) );
				thread.start();
				
			}
			}	
		}
		
	}
	
	/**
	 * start an animation for some view
	 */
	private void animateView(final View v , final int animation , final int visible)
	{
		// The listener gets the target visibility so it can apply it when the animation ends.
		// clearAnimation cancels a running animation, so a quick reverse toggle replaces it
		// instead of queueing.
		final Animation animationStr = AnimationUtils.loadAnimation(this , animation);
		animationStr.setAnimationListener(new VisibilityAnimationListener(this , v , visible));
		
		v.clearAnimation();
		v.startAnimation(animationStr);
	}
	
	public static void removeCityFromCache(WeatherInfo2 city)
	{
		cityMap.remove(city);
	}
	
	/**
	 * refresh top 
	 */
	void refreshCurrentCity(boolean refreshCurrent)
	{	
		// Steps run in order: city header (optional), page dots, adapter page selection,
		// background and blur sync, then title and icon. Any exception, for example an index past
		// the end of an empty list, is caught and printed, which skips the remaining steps.
		try{
			int pos = viewPager.getCurrentItem();
			if( refreshCurrent )
			{
				updateCityHeader(pos);
			}
			updateIndicators( viewPager.getCurrentItem() );
			
			int index = viewPager.getPosition();
			cityAdapter.selectPage(index);
			
            syncCityState( pos );
            
            WeatherInfo2 currentCity = (WeatherInfo2) cities.get(pos);
            titleView.setText(currentCity.getWeatherTime());
            
            int iconId = currentCity.getWeatherIconRes();
            weatherIcon.setImageResource(iconId);
            
            // When expanded, the title and icon are hidden and the collapsed bar is shown; when
            // collapsed, the reverse. The expanded bar is GONE in both cases.
            if(!headerCollapsed) {
            	titleView.setVisibility(View.INVISIBLE);
            	weatherIcon.setVisibility(View.INVISIBLE);
            	collapsedBar.setVisibility(View.VISIBLE);
            	
            	expandedBar.setVisibility(View.GONE);
            }
            else{
            	titleView.setVisibility(View.VISIBLE);
            	weatherIcon.setVisibility(View.VISIBLE);
            	collapsedBar.setVisibility(View.INVISIBLE);
            	expandedBar.setVisibility(View.GONE);
            }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * set home activity to show the widget's city on the next load
	 */
	public static void requestWidgetSelect()
	{
		widgetRequested = true;
	}
	
	/**
	 * A city can be shared only if it has an update time, a forecast and current weather, the
	 * weather is valid, and the forecast holds more than 3 items. For example, a forecast with
	 * exactly 3 items returns false. Any exception also returns false.
	 */
	private boolean isShareable(WeatherInfo2 city)
	{
		try {
			if (city.hasNoUpdateTime()) {
				return false;
			}
			final ItemCatalog forecast = city.getForecast();
			final WeatherInfo weather = city.getCurrentWeather();
			if (forecast == null || weather == null || weather.isInvalid()
					|| forecast.getItems().size() <= 3) {
				return false;
			}
			
			return true;
		}
		catch (Exception ex){
			return false;
		}
	}
	
	public static void setPendingIndex(int index)
	{
		// Also sets needsRefresh, so the next load or resume scrolls the selected page back to the
		// top.
		pendingIndex = index;
		needsRefresh = true;
	}
	
	/**
	 * update round indicators
	 */
	final void updateIndicators(int index)
	{
		// The index is clamped to the last dot. For example, with 8 cities there are 5 dots, so
		// index 6 highlights dot 4. With no dots the index becomes -1 and nothing is highlighted.
		if( index >= indicatorLayout.getChildCount())
			index = indicatorLayout.getChildCount()-1;
		
		for(int i = 0 ; i < indicatorLayout.getChildCount() ; ++i)
		{
			View view = indicatorLayout.getChildAt(i);
			if( view instanceof ImageView )
			{
				ImageView imgView = (ImageView)view;
				if( i == index )
					imgView.setImageResource(R.drawable.city_dot_highlight);
				else
					imgView.setImageResource(R.drawable.city_dot_normal);
			}
		}
	}
	
	/**
	 * update name of the city
	 * @param pos
	 */
	private void updateCityHeader(int pos)
	{
		try
		{
			// Text size depends on the name's length: up to 3 characters uses
			// weather_title_textsize, 4 uses textsize3, 5 or more uses textsize4. An empty name
			// leaves the previous size in place.
			WeatherInfo2 city = (WeatherInfo2)cities.get(pos);
			if (city != null)
			{
				String strCityName = city.getCityName();
				
				List familyList = new ArrayList();
				
				if (!TextUtils.isEmpty(strCityName))
				{
					// 按照名字长度调整字体大小
					int iCityNameLen = strCityName.length();
					if (iCityNameLen <= 3)
					{// 3字以内
						cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.weather_title_textsize));
					}
					else
					{
						if (iCityNameLen <= 4)
						{// 4字
							cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.weather_title_textsize3));
						}
						else
						{// 5字及以上
							cityNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.weather_title_textsize4));
						}
					}
				}	

				// Families are looked up by district name. The label is shown in parentheses only
				// when some are found and the city's location type is not 2; otherwise the label
				// is cleared.
				FamilyStore  store = FamilyStore.getInstance(this);
				familyList = store.loadFamiliesByCity(city.getDistrictName());
				if ((city.toLocationInfo().getType() != 2) && (familyList != null) && (familyList.size() > 0))
				{
					String strFamilyName = FamilyHelper.buildFamilyLabel(familyList,true);
					familyText.setText("("+strFamilyName+")");
				}
				else
				{
					familyText.setText("");
				}
				
				// 城市名
				cityNameView.setText(strCityName);

				
				// 如果定位城市
				if (city.getMaxTemp() == 2)
				{
					locationIcon.setVisibility(View.VISIBLE);
				}
				else
				{
					locationIcon.setVisibility(View.GONE);
				}	
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	
	private void syncCityState(int pos)
	{
		WeatherInfo2 currentCity = (WeatherInfo2)cities.get(pos);
		
		currentCity.getWeatherBackgroundRes();
		// CityStore is told about a background change only when the resource differs from the last
		// one synced. The current index is stored every time.
		if ( lastBackgroundId != currentCity.getWeatherBackgroundRes()) {
			CityStore.onBackgroundChanged(pos);
			lastBackgroundId = currentCity.getWeatherBackgroundRes();
		}
		CityStore.setCurrentIndex(pos);
		
		// Casts getParent(), so this activity must be hosted inside UIMainActivity for the blur
		// background to update.
		final UIMainActivity parentAty = (UIMainActivity)getParent();
		parentAty.updateBlurBackground();
	}
	
	/**
	 * Linear scan that returns the first city whose id matches. It returns null when nothing
	 * matches or the scan throws.
	 */
	private WeatherInfo2 findCityById(int key)
	{
		try {
			for( Object cityObj : cities)
			{
				WeatherInfo2 city = (WeatherInfo2)cityObj;
				if( key == city.getCityId()) {
					return city;
				}
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * clears the city cache
	 */
	public static void clearCityCache()
	{
		cityMap.clear();
	}
	
	/**
	 * update indiators info
	 */
	final void refreshIndicators()
	{
		// Rebuilds the dots from scratch. With 0 or 1 city the row is hidden; otherwise it shows
		// min(cities, 5) dots, so 8 cities give 5. Each dot is 3 dp square with 2 dp side margins
		// and equal weight.
		indicatorLayout.removeAllViews();
		if(cities.size() <= 1)
			indicatorLayout.setVisibility(View.INVISIBLE);
		else
		{
			indicatorLayout.setVisibility(View.VISIBLE);
			final int RING_SIZE = 5;
			
			int ringNum = RING_SIZE ; 
			if( cities.size() <= RING_SIZE)
				//如果menu size     <= max ring size
				ringNum = cities.size();
			
			for( int i = 0 ; i < ringNum ; ++i)
			{
				ImageView img = new ImageView(this); 
				img.setImageResource(R.drawable.city_dot_normal);
				
				LinearLayout.LayoutParams param = 
						new LinearLayout.LayoutParams( ComfunHelp.dip2px(this, 3) , ComfunHelp.dip2px(this, 3));
				param.weight = 1;
				param.leftMargin = param.rightMargin = ComfunHelp.dip2px(this, 2);
				
				indicatorLayout.addView(img,param);
			}
		}
	}
	
	/**
	 * 如果城市列表為空，則重新載入
	 */
	final void loadWeatherSource()
	{
		try
		{
			// An empty list goes through the full loadCities path. A non-empty list only checks
			// the weather source setting and schedules a refresh.
			if(cities.size() < 1)
			{
				loadCities();
			}	
			else{
				
				String source = configHelper.loadKey("weatherPMSource");
				// An empty setting falls back to "us". A change, compared without case, is cached
				// and reported with msgSourceChanged before the refresh runs.
				if(TextUtils.isEmpty(source))
					source = "us";
				if(!weatherSource.equalsIgnoreCase(source)) {
					//通知列表改变了
					weatherSource = source;
					updateHandler.sendEmptyMessage(msgSourceChanged);
				}
				
				// The refresh is posted after 100 ms whether or not the source changed.
				updateHandler.postDelayed(new RefreshRunnable(this) ,100);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
	}
	
	
	private BroadcastReceiver timeReceiver = new WeatherEventReceiver(this);
	
	private void registerTimeReceiver()
	{
		// Time ticks arrive once a minute. Screen on and off and the three app actions go to the
		// same receiver, and the set of actions decides what it refreshes.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction("com.ralrazo.action.FIRST_CITY");
		filter.addAction("com.ralrazo.action.CITY");
		filter.addAction("com.ralrazo.action.UPDATE_WEATHER");
		
		registerReceiver(timeReceiver, filter);
	}
	
	final void updateWeatherIfNeeded()
	{
		try
		{
			// Runs only with at least one city, a network connection, and the auto-update setting
			// on (default true). It asks the update service about the current page's city, passing
			// its last update time.
			if(null != cities 
					&& cities.size() > 0 
					&& HttpToolKit.isNetworkAvailable(this) 
					&& ConfigHelper.getInstance(this).loadBooleanKey("weatherAutoUpdate",true)) {
				
				int pos = viewPager.getCurrentItem();
				final WeatherInfo2 city = (WeatherInfo2)cities.get(pos);
				
				UpdateWeatherService.startUpdate(this , city.getCityId() , city.getDistrictName(), city.getUpdateTime());
			}
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private String getCurrentCityCode()
	{
		// Returns null when there are no cities, the pager is not built yet, or any lookup throws.
		// openHuangli passes this on.
		String cityCode = null;
		
		try {
			if(cities.size() > 0 && null != viewPager){
				cityCode = ((WeatherInfo2)cities.get(viewPager.getCurrentItem())).getCityKey();
			}
		}catch(Exception ex) {
		}
		
		return cityCode;
	}
	
	final Bitmap captureShareBitmap()
	{
		// The bitmap height is the current page's card height plus the header height. For example,
		// 900 px of cards and a 200 px header on a 1080 px wide pager give a 1080 × 1100 image.
		int pageIndex = viewPager.getPosition();
		WeatherPageView pageView = cityAdapter.getPageView(pageIndex);
		
		int top = pageView.getCardsHeight() + headerView.getHeight();
		int width = viewPager.getWidth();
		
		ModuleController controller = ModuleController.getInstance(this);
		final Bitmap bg = controller.getCurrentBitmap();
		Bitmap bm = Bitmap.createBitmap(width, top, Bitmap.Config.RGB_565);
		
		bm = Bitmap.createBitmap(width, top, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bm);
		// A null source rect draws the whole controller background, stretched to fill dest.
		final Rect src = null;
		
		final Rect dest = new Rect(0 , 0 , width , top);
		
		canvas.drawBitmap(bg, src, dest, new Paint());
		
		//draw top area
		canvas.drawColor(0x90000000);
		headerView.draw(canvas);
		
		// Shifts the origin below the header, so the page overlay is drawn starting at the
		// header's bottom edge.
		canvas.translate(0 , headerView.getHeight());
		pageView.drawOverlay(canvas);
		
		return bm;
	}
	
	/**
	 * Last weather source seen by loadWeatherSource, default "us".
	 */
	private String weatherSource = "us";

	@Override
	public void onScrollBegin()
	{
	}
	
	/**
	 * update the viewed screen
	 */
	@Override
	public void onIndexChanged(final int scrollToIndex)
	{
        // The header text changes at once; the heavier refresh is delayed and debounced through
        // refreshTask.
        updateCityHeader(viewPager.getCurrentItem());
        updateHandler.removeCallbacks(refreshTask);
        updateHandler.postDelayed(refreshTask, 100);
	}
	
	public void onShareClick(View v) {
		// The analytics event is logged on every click, including clicks the checks below reject.
		CalendarAnalytics.onEvent(this, 210001);
		
		WeatherInfo2 city = (WeatherInfo2)cities.get(viewPager.getCurrentItem());

		if (TextUtils.isEmpty(city.getDistrictName())) {
			Toast.makeText(this, R.string.none_city_data_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Checks run in order: missing district name, then a city still updating (state 3), then
		// incomplete data. Each shows a toast and stops.
		if (city.getState() == 3)
		{
			Toast.makeText(this, "\u5929\u6c14\u6b63\u5728\u66f4\u65b0\u4e2d\uff0c\u8bf7\u7a0d\u5019\u518d\u5206\u4eab", Toast.LENGTH_SHORT).show();
			return;
		}
		
	
		if (isShareable(city) == false) {
			Toast.makeText(this, "\u5929\u6c14\u6570\u636e\u4e0d\u5b8c\u6574\uff0c\u65e0\u6cd5\u8fdb\u884c\u5206\u4eab", Toast.LENGTH_SHORT).show();
			return;
		}
		
		ShareWeatherRunnable run = new ShareWeatherRunnable(this, city, v);
		// The share runs 30 ms later on the handler rather than inside the click.
		updateHandler.postDelayed(run, 30);

	}
	
	final int findCityPosition(int cityId)
	{
		// Returns 0 when no city has the id, unlike findCityIndex, which returns -1. An unknown
		// widget city therefore opens the first page.
		int size = cities.size();
		
		int position = 0;
		
		for(int i = 0 ; i < size ; ++i) {
			WeatherInfo2 info = (WeatherInfo2)cities.get(i);
			if(info.getCityId() == cityId) {
				position = i;
				break;
			}
		}
		
		return position;
	}
	
	void initData()
	{
    	// Must run before initViews: the adapter created here is what initViews sets on the pager.
    	configHelper = ConfigHelper.getInstance(this.getApplicationContext());
    	controller = ModuleController.getInstance(this);
		cities = CityStore.loadCityList(this,false);
		cityAdapter = new CityAdapter(this ,cities);
		// The guide flag is on while the stored run count (default 0) is 10 or less.
		showGuide = configHelper.loadIntKey("run_count", 0) <= 10;
	}
	
	void initViews()
	{
        //init header
        setContentView(R.layout.weather_home);
        
        viewPager = (CustomViewPager)findViewById(R.id.weatherPager);
        
        indicatorLayout = (LinearLayout)findViewById(R.id.indicator_layout);
        cityNameView = (TextView)findViewById(R.id.CurrentCityNameView);   
        locationIcon = (ImageView)findViewById(R.id.locationMark);
        familyText = (TextView)findViewById(R.id.FamilyText);
        
        // Registers this activity as the page switch listener, which is how onIndexChanged gets
        // called.
        viewPager.setAdapter(cityAdapter);
        viewPager.setPageSwitchListener(this);
    
        headerView = findViewById(R.id.page_head_view);
        topPadding = (int)getResources().getDimension(R.dimen.city_name_size);
        
        titleView = (TextView)findViewById(R.id.weather_description);
        
        weatherIcon = (ImageView)findViewById(R.id.weather_bg);
        findViewById(R.id.refreshTip).setOnClickListener(this);
        headerView.setOnClickListener(this);
        
        expandedBar = findViewById(R.id.bottom_bar_expanded);
        expandedBar.setOnClickListener(this);
        // The expanded bar starts hidden; refreshCurrentCity and onPageScrolled toggle it later.
        expandedBar.setVisibility(View.GONE);
        
        
        collapsedBar = findViewById(R.id.bottom_bar_collapsed);
        collapsedBar.setOnClickListener(this);
	}
	
	public void onPageScrolled(int offset)
	{
		// The adapter gets every offset, including negative ones, before the early return below.
		cityAdapter.setScrollOffset(viewPager.getPosition() , offset);
		
		UIMainActivity aty = (UIMainActivity)getParent();
		
		currentOffset = offset;
		if(currentOffset < 0)
			return;
		else if(currentOffset > maxOffset)
		{
			// Past maxOffset the blur is full and the header collapses once. headerCollapsed stops
			// the animations from replaying on later events.
			aty.setBlurAlpha(1);
			lastOffset = 1;
			
			
			if(!headerCollapsed) {
	        	animateView(titleView, R.anim.right_in, View.VISIBLE);
	        	animateView(weatherIcon, R.anim.left_in, View.VISIBLE);
	        	animateView(expandedBar, R.anim.right_out, View.GONE);
	        	animateView(collapsedBar, R.anim.left_out, View.INVISIBLE);
	        	
	        	headerCollapsed = true;
	        }
		}
		else
		{
			// For example, maxOffset 400 and offset 240 give 0.6. If the last value was 0.4 and
			// the header was expanded, it collapses. Scrolling back below 0.5 expands it again.
			// Comparing with lastOffset means only a crossing in the matching direction animates.
			float blurPercent = (float)offset / maxOffset;			
			aty.setBlurAlpha(blurPercent);
			
			if(blurPercent >= 0.5f && lastOffset < blurPercent && !headerCollapsed){
				animateView(titleView, R.anim.right_in, View.VISIBLE);
	        	animateView(weatherIcon, R.anim.left_in, View.VISIBLE);
	        	animateView(expandedBar, R.anim.right_out, View.GONE);
	        	animateView(collapsedBar, R.anim.left_out, View.INVISIBLE);
				headerCollapsed = true;
			}
			else if(blurPercent <= 0.5f && lastOffset > blurPercent && headerCollapsed){
				animateView(titleView, R.anim.left_out, View.INVISIBLE);
	        	animateView(weatherIcon, R.anim.right_out, View.INVISIBLE);
	        	animateView(expandedBar, R.anim.left_in, View.GONE);
	        	animateView(collapsedBar, R.anim.right_in, View.VISIBLE);
	        	
				headerCollapsed = false;
			}
			
			lastOffset = blurPercent;
		}
	}
	
	void applySelectedCity()
	{
		try{
    		int pos = 0;
    		// A widget request takes precedence over pendingIndex. The widget's stored city id is
    		// used only when it is positive.
    		if(widgetRequested)
    		{
    			widgetRequested = false;
    			
    			SharedPreferences prefs = WidgetUtils.getPrefs(getApplicationContext(), "widgeFileName");
    			final int cityId = prefs.getInt("Widget_CityID", 0);
    			if(cityId > 0) {
    				pos = findCityPosition(cityId);
    			}
    		}else if(pendingIndex != -1)
    		{
    			pos = pendingIndex;
    		}
    		
    		// A stored notification city code overrides both, and is cleared and committed so it
    		// applies once. An unmatched code gives -1.
    		String notifyCityCode = configHelper.loadKey("notify_cityCode", "");
    		if( !notifyCityCode.equals("")){
	    		pos = findCityIndex(notifyCityCode);
	    		configHelper.saveKey("notify_cityCode", "");
	    		configHelper.commit();
    		}
    		
    		//clear selection flag
    		pendingIndex = -1;
    		
    		if(CityStore.isCityListChanged())
    		{
    			cityAdapter.notifyDataSetChanged();
    		}
    		
    		viewPager.setCurrentItem(pos);
    		// Refreshes only when pos is inside the list. For example, a pending index of 4 with 3
    		// cities skips the refresh.
    		if( cities.size()-1 >= pos )
    			refreshCurrentCity(true);
    		
    		CityStore.setCityListChanged(false);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * load city configuration
	 */
	void loadCities()
	{
		try {
			// Reloads the list each time. A changed list goes through showCityViewsIfNeeded and,
			// if that returns true, through applySelectedCity.
			cities = CityStore.loadCityList(this,false);
			
			if(CityStore.isCityListChanged())
			{
				if(showCityViewsIfNeeded())
					applySelectedCity();
			}
			else{
				
				if ( cities.size() < 1)
				{
					
					// On first entry (default true) the city settings screen opens instead of the
					// empty tip. The early return also skips updateWeatherIfNeeded.
					if( configHelper.loadBooleanKey("first_to_weather", true))
					{
						openCitySettings();

						return;
					}
					headerView.setVisibility(View.INVISIBLE);
					findViewById(R.id.no_weather_tip).setVisibility(View.VISIBLE);
					viewPager.setVisibility(View.INVISIBLE);
			
					// Removing pending messages first keeps at most one timer message queued.
					timerHandler.removeMessages(0);
					timerHandler.sendEmptyMessageDelayed(0, 1000);
					((TextView)findViewById(R.id.no_weather_text)).setText(R.string.add_city_tip);
					return;
				}
				else{
					
					if(widgetRequested || pendingIndex != -1){
						applySelectedCity();
					
						// The scroll-to-top is done only once a page view exists; otherwise
						// needsRefresh stays set for onResume.
						if(needsRefresh){
							WeatherPageView pageView = cityAdapter.getPageView( viewPager.getPosition() );
							if( null != pageView ){
								pageView.scrollToY(0);
								needsRefresh = false;
							}
						}
					}
					else{
						if(null != cityAdapter) {
							try{
								refreshCurrentCity(true);
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						}
						
					}
					
				}
					
			}
			// Reached in every branch that does not return early.
			updateWeatherIfNeeded();
		}catch (Exception e) {
					e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Set by setPendingIndex. It is cleared only after a page view is found and scrolled to the
	 * top, in loadCities or onResume.
	 */
	public static boolean needsRefresh = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initData();

        initViews();
		
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerTimeReceiver();
    }
	
	void openCitySettings()
	{
        final Intent intent = new Intent(this, UIWeatherSetAty.class);
        intent.setClassName(this.getPackageName(), UIWeatherSetAty.class.getName());
        // Starts the settings screen only when ComfunHelp.checkActivity returns false for the
        // intent.
        if(!ComfunHelp.checkActivity(this, intent)){
            startActivity(intent);
        }
	}
	
	boolean showCityViewsIfNeeded()
	{
		// Returns false only when the list is empty and the first-entry flag opened city settings.
		// An empty list with the flag off shows the "add city" tip and still returns true.
		if ( cities.size() < 1)
		{
			if( configHelper.loadBooleanKey("first_to_weather", true))
			{
				openCitySettings();

				return false;
			}
	
			headerView.setVisibility(View.INVISIBLE);
			findViewById(R.id.no_weather_tip).setVisibility(View.VISIBLE);
			viewPager.setVisibility(View.INVISIBLE);
			
			timerHandler.removeMessages(0);
			timerHandler.sendEmptyMessageDelayed(0, 1000);
			((TextView)findViewById(R.id.no_weather_text)).setText(R.string.add_city_tip);
			
			
		}
		else
		{
			headerView.setVisibility(View.VISIBLE);
			findViewById(R.id.no_weather_tip).setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);
		}
		return true;
	}
	
	@Override
	public void onClick(View v)
	{
		// The refresh tip and the header both open city settings. The expanded bar shares. The
		// collapsed bar logs an event and broadcasts the alarm action, with isStop true while
		// VoicePlayer is not stopped.
		switch(v.getId())
		{
		case R.id.refreshTip:
		{
			openCitySettings();
		}
		break;
		
	
		case R.id.page_head_view:{
			
			openCitySettings();
			
		}break;
		
		case R.id.bottom_bar_expanded:
		{
			onShareClick(v);
		}
		break;
		
		case R.id.bottom_bar_collapsed:
		{
			CalendarAnalytics.onEvent(this, 140017);
			
			final Intent intent = new Intent();
			intent.putExtra("fromAlarm",false);
			if(!VoicePlayer.stopped){
				intent.putExtra("isStop", true);
			}
			else{	
				intent.putExtra("isStop", false);
			}
			
			intent.setAction("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor");
			sendBroadcast(intent);	
		}
		break;
	
		}
	}
	
	@Override
    protected void onDestroy(){
        super.onDestroy(); 
        
        // Any exception is swallowed, for example when the receiver is already unregistered.
        try{
        	if(null != cityAdapter){
        		cityAdapter.release();
        	}
        	unregisterReceiver(timeReceiver);
        }
        catch(Exception ex)
        {}
    }
	public void openHuangli()
	{
		{
			// The current city code may be null. The date is stored as pending on the almanac
			// screen before the parent switches tabs, so that screen can read it when shown.
			DateInfo d = CalendarInfo.getSysDateInfo(getCurrentCityCode());

			UIMainActivity parent = (UIMainActivity)getParent();
			UICalendarHuLiInfoAty.setPendingDate(d);
			parent.switchToTab("show_huli");	
		}
	}
	
	/**
	 * onResume skips all of its refresh work while this is true.
	 */
	boolean paused = false;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if( !paused ){
			if(!preDrawAdded){
				// Adds the pre-draw listener to the pager's view tree only when preDrawAdded is
				// false.
				viewPager.getViewTreeObserver().addOnPreDrawListener(new WeatherPreDrawListener(this));
			}
			
			// Weather refresh runs 80 ms after resume, on the handler.
			updateHandler.postDelayed(new WeatherRefreshTask(this), 80);
			
			
			// Restores the parent's blur from the saved offset. For example, maxOffset 400 and
			// offset 100 give 0.25; any offset above 400 gives full blur.
			if(maxOffset > 0 && currentOffset >= 0){
				UIMainActivity aty = (UIMainActivity)getParent();
				if(currentOffset > maxOffset){
					aty.setBlurAlpha(1);
				}
				else{
					aty.setBlurAlpha((float)currentOffset / maxOffset);
				}
			}
			
			if(needsRefresh && null != cityAdapter){
				
				WeatherPageView pageView = cityAdapter.getPageView( viewPager.getPosition() );
				if( null != pageView ){
					pageView.scrollToY(0);
					needsRefresh = false;
				}
			}
			// Tells the adapter to resume the page at the pager's current position.
			cityAdapter.resumePage( viewPager.getPosition() );
		}
	}
	
	
   
	public void onCityListChanged() {
	}
	
	/**
	 * find the index of the city with the given district code
	 * @param identifyStr
	 * @return index, or -1 if not found
	 */
	public int findCityIndex(String identifyStr){
		// Compares district names exactly (case-sensitive) and returns the first match, or -1 when
		// none matches. applySelectedCity uses it for notification city codes.
		int total = cities.size();
		for(int i = 0 ; i < total ; ++i)
		{
			WeatherInfo2 city = (WeatherInfo2)cities.get(i);
			if(city.getDistrictName().equals(identifyStr)){
				Log.d("index", i+"");
				return i;
			}
		}
		return -1;
	}
	
}
