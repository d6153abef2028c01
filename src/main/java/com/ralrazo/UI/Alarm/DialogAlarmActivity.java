/*
 * Shows the alarm dialog with today's forecast for the current city, or an error state when the
 * data is expired or incomplete. onCreate registers a receiver for the STOP_ALARM action, reads
 * the isOutTime extra, binds the views, then fills them through showWeatherInfo. It creates a
 * screen wake lock that onResume acquires and onDestroy releases. Its buttons open the app, close
 * the dialog, or send the stop broadcast that AlarmBroadcastReceiver turns into stopAlarm. The
 * static checkWeatherData is also called by that receiver to decide whether to speak the error
 * clip.
 */
package com.ralrazo.UI.Alarm;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.R;
import com.ralrazo.UI.UIWelcome;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogAlarmActivity extends Activity implements OnClickListener{

	public ModuleController appController = null;

	WakeLock wakeLock;
	List alarmList = new ArrayList();
	
	boolean isOutTime;
	
	String dateText,conditionDay, conditionNight, lowTemp, highTemp, turnLabel = "转";
	TextView dayView, nightView, currentTempView, lowTempView, windView, iconView, dateView, errorView;
	WeatherInfo2 weatherInfo;
	
	private BroadcastReceiver stopReceiver = new ScreenStopReceiver(this);
	
	// Returns "error_dataExpired" when the forecast data is missing, otherwise resId unchanged.
	protected static String checkWeatherData(Context context, WeatherInfo2 weatherInfo, String resId) {
		if (weatherInfo == null) {
			Toast.makeText(context, "天气未更新", Toast.LENGTH_SHORT).show();
			resId = "error_dataExpired";
		} else {
			ListItem2 today = null;
			String nightCondition = null;
			// If the forecast list is shorter than three items, get(2) throws before today is set,
			// so today stays null and the error result is returned.
			try {
				// Item 1 is today, which the dialog shows; the alarm's voice report
				// (AlarmVoiceBuilder) reads item 2, tomorrow, as well.
				ListItem2 tomorrow = (ListItem2)weatherInfo.getForecast().getItems().get(2);
				today = (ListItem2)weatherInfo.getForecast().getItems().get(1); 
				if (tomorrow.detail.nightCondition != null)
					nightCondition = today.detail.nightCondition;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// Either a missing item or a missing night condition produces the same toast and error
			// result.
			if ((today == null) 
					|| (nightCondition == null)) {
				Toast.makeText(context, "天气未更新", Toast.LENGTH_SHORT).show();
				resId = "error_dataExpired";
			}
		}
		return resId;
	}
		
	/**
	 * Must run before showWeatherInfo and showErrorState, which use these views. The error text
	 * starts hidden, and the three controls given this listener are the ones onClick switches on.
	 */
	void bindViews()
	{
		dateView = (TextView) findViewById(R.id.dialog_alarm_date);
		errorView = (TextView) findViewById(R.id.error_text);
		errorView.setVisibility(View.GONE);
		currentTempView = (TextView) findViewById(R.id.dialog_alarm_temp);
		lowTempView = (TextView) findViewById(R.id.dialog_alarm_low_temp);
		dayView = (TextView) findViewById(R.id.dialog_alarm_condition_d);
		nightView = (TextView) findViewById(R.id.dialog_alarm_condition_n);
		windView = (TextView) findViewById(R.id.dialog_alarm_wind);
		iconView = (TextView) findViewById(R.id.dialog_alarm_high_temp);

		findViewById(R.id.alarm_ic).setOnClickListener(this);
		
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.button_stop).setOnClickListener(this);
				
	}
	
	void showWeatherInfo()
	{
		weatherInfo = ModuleController.getInstance(this).getCurrentCity();
		Calendar today = Calendar.getInstance();	
		String resId = "";
		
		// The isOutTime extra, set by the receiver for expired data, forces the error state
		// without inspecting the forecast.
		if(isOutTime){
			showErrorState();
			resId = "error_dataExpired";
		}
		if (resId.equals("")) {
			resId = checkWeatherData(this, weatherInfo, resId);
		}
		
		int week = today.get(Calendar.DAY_OF_WEEK);
		int dayOfMonth = today.get(Calendar.DAY_OF_MONTH);
		
		if (!resId.equals("") ) {
			showErrorState();
			
			// Sunday becomes "日"; other days become DAY_OF_WEEK−1 as a digit mapped to a Chinese
			// numeral, e.g. Wednesday 4 → "3" → "三". Calendar.MONTH is 0-based, hence the +1
			// below, giving e.g. "3月5日" for March 5.
			String todayWeek = week == Calendar.SUNDAY?"日": (week - 1)+"";
			if (todayWeek.equals("1")) {
				todayWeek = "一";
			} else if (todayWeek.equals("2")) {
				todayWeek = "二";
			} else if (todayWeek.equals("3")) {
				todayWeek = "三";
			} else if (todayWeek.equals("4")) {
				todayWeek = "四";
			} else if (todayWeek.equals("5")) {
				todayWeek = "五";
			} else if (todayWeek.equals("6")) {
				todayWeek = "六";
			}
			dateText = "今天，星期" + todayWeek + ","+(today.get(Calendar.MONTH)+1)+"月"+dayOfMonth+"日";
			
		} 

		else {
			// Only reached when checkWeatherData passed, so weatherInfo is non-null here; it
			// reads index 1, an item the check inspected.
			ListItem2 todayItem = (ListItem2)weatherInfo.getForecast().getItems().get(1); 
			conditionDay = todayItem.detail.dayCondition;
			conditionNight = todayItem.detail.nightCondition;
			lowTemp = todayItem.detail.lowTemp;
			highTemp = todayItem.detail.highTemp;
			
			// The item's index is used as a drawable resource id for both the icon and the wind
			// background.
			int weathIcDay = todayItem.index;
			int windIc = todayItem.index;
			
			iconView.setBackgroundResource(weathIcDay);
			windView.setBackgroundResource(windIc);
			
			currentTempView.setText ( highTemp + "℃") ; 
			lowTempView .setText(  lowTemp + "℃")   ; 
			
			// The item's own name is shown unless it contains "今天", in which case the weekday
			// digit is used; names that are not "1"–"6" pass through the mapping unchanged.
			String todayWeek = todayItem.name;
			if (todayItem.name.contains("今天"))
				todayWeek = week == Calendar.SUNDAY?"日": (week - 1)+"";
		
			if (todayWeek.equals("1")) {
				todayWeek = "一";
			} else if (todayWeek.equals("2")) {
				todayWeek = "二";
			} else if (todayWeek.equals("3")) {
				todayWeek = "三";
			} else if (todayWeek.equals("4")) {
				todayWeek = "四";
			} else if (todayWeek.equals("5")) {
				todayWeek = "五";
			} else if (todayWeek.equals("6")) {
				todayWeek = "六";
			}
			dateText = "今天，周" + todayWeek + ","+(today.get(Calendar.MONTH)+1)+"月"+dayOfMonth+"日";
			
		}
		
		dateView.setText(dateText);		

	}
	
	protected void showErrorState() {
		errorView.setVisibility(View.VISIBLE);
		dayView.setVisibility(View.GONE);
		nightView.setVisibility(View.GONE);
		currentTempView.setVisibility(View.GONE);
		lowTempView.setVisibility(View.GONE);
		windView.setVisibility(View.GONE);
		iconView.setVisibility(View.GONE);
	}
	
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.alarm_ic :
			Intent intent = new Intent(this, UIWelcome.class);
			startActivity(intent);
			finish();
			break;
		case R.id.close : finish(); break;
		// Sends the stop broadcast with fromAlarm and isStop true;
		// AlarmBroadcastReceiver.onReceive handles it by calling stopAlarm.
		case R.id.button_stop :
			
			Intent stopIntent = new Intent();
			stopIntent.putExtra("fromAlarm", true);
			stopIntent.putExtra("isStop", true);
			stopIntent.setAction("com.ralrazo.UI.Alarm.AlarmReceivers.torlenor");
			this.sendBroadcast(stopIntent);
			finish();
			break;
		}

	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.dialog_alarm);
		
		// Paired with unregisterReceiver in onDestroy; the two must stay together.
		IntentFilter mFilter = new IntentFilter();  
        mFilter.addAction("com.ralrazo.action.STOP_ALARM");  
        registerReceiver(stopReceiver , mFilter);

		Intent intent = getIntent();
		isOutTime = intent.getBooleanExtra("isOutTime", false);
		
		bindViews();
		
		//界面展示
		showWeatherInfo();
		
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Created here but acquired only in onResume; ACQUIRE_CAUSES_WAKEUP turns the screen on
		// when the lock is acquired, and the dim level keeps it lit while the dialog is shown.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		unregisterReceiver(stopReceiver); 
		
		if(wakeLock != null){
			System.out.println("----> 终止服务,释放唤醒锁");
			wakeLock.release();
			wakeLock = null;
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(wakeLock != null && !wakeLock.isHeld()){
			wakeLock.acquire();
		}
	}

}
