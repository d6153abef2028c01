/*
 * Shows four notification switches as checked or unchecked icons. Each time the screen becomes
 * visible, it rereads the stored flags "warning_notify", "weather_notify", "family_notify" and
 * "jieqi_notify", each true when unset, and sets the matching fields and icons. Clicks go to
 * separate listener objects that are given this activity. Every pause starts a PushSwitchTask.
 */
package com.ralrazo.UI.setting;

import android.os.Bundle;
import android.widget.ImageView;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;

public class UISettingNotificationMgrAty extends UIBaseAty {
	ImageView warningIcon;
	ImageView weatherIcon;
	ImageView familyIcon;
	ImageView festivalIcon;

	/**
	 * Hold the state of each flag as last read in onResume.
	 */
	boolean m_ZaojiaoNotify = false;
	boolean m_WeatherNotify = false;
	boolean m_FamilyNotify = false;
	boolean m_JieqiNotify = false;
	
	ConfigHelper configHelper = null;

	private void initViews(){
		this.controller.updateBackground(findViewById(R.id.absoluteLayout1), getWindowManager().getDefaultDisplay());
		// configHelper is assigned here; onResume depends on it, and the lifecycle runs onCreate
		// before onResume.
		configHelper = ConfigHelper.getInstance(this);
		warningIcon = (ImageView)findViewById(R.id.WarningNotification_CheckBox);
		warningIcon.setOnClickListener(new WarningNotifyClickListener(this));
		weatherIcon = (ImageView)findViewById(R.id.WeatherNotification_CheckBox);
		weatherIcon.setOnClickListener(new WeatherNotifyClickListener(this));
		familyIcon = (ImageView)findViewById(R.id.FamilyNotification_CheckBox);
		familyIcon.setOnClickListener(new FamilyNotifyClickListener(this));
		festivalIcon = (ImageView)findViewById(R.id.FestivalNotification_CheckBox);
		festivalIcon.setOnClickListener(new JieqiNotifyClickListener(this));
		findViewById(R.id.CloseButton).setOnClickListener(new NotifyMgrFinishListener(this));		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_notification_mgr_box);
		initViews();
		showMessage("SettingNotificationMgr");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Starts a new PushSwitchTask, with this activity, every time the screen leaves the
		// foreground.
		new PushSwitchTask(this).execute(new Void[0]);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Rereading on every resume, not only in onCreate, keeps the fields and icons in step with
		// the stored values each time the screen returns.
		if(configHelper.loadBooleanKey("warning_notify", true))
		{
			m_ZaojiaoNotify = true;
			warningIcon.setImageResource(R.drawable.setting_icon_checked);
		}
		else
		{
			m_ZaojiaoNotify = false;
			warningIcon.setImageResource(R.drawable.setting_icon_uncheck);

		}

		if(configHelper.loadBooleanKey("weather_notify", true))
		{
			m_WeatherNotify = true;
			weatherIcon.setImageResource(R.drawable.setting_icon_checked);
		}
		else
		{
			m_WeatherNotify = false;
			weatherIcon.setImageResource(R.drawable.setting_icon_uncheck);

		}

		if(configHelper.loadBooleanKey("family_notify", true))		
		{
			m_FamilyNotify = true;
			familyIcon.setImageResource(R.drawable.setting_icon_checked);
		}
		else
		{
			m_FamilyNotify = false;
			familyIcon.setImageResource(R.drawable.setting_icon_uncheck);

		}

		if(configHelper.loadBooleanKey("jieqi_notify", true))		
		{
			m_JieqiNotify = true;
			festivalIcon.setImageResource(R.drawable.setting_icon_checked);
		}
		else
		{
			m_JieqiNotify = false;
			festivalIcon.setImageResource(R.drawable.setting_icon_uncheck);

		}
	}
	
}
