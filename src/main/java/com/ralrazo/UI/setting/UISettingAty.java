/*
 * Main settings menu. onCreate gives most rows a separate listener object of their own and shows
 * or hides the fortune row according to a config flag. init sends five more rows to this
 * activity's onClick switch, which opens the matching sub-screen or adds the scene shortcut.
 * onResume lays out the background again and refreshes the weather-notification state text and the
 * new-answer dot from config.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.ufosdk.UfoSDK;
import com.ralrazo.UI.fortune.UIPersonalInfoAty;
import com.ralrazo.UI.tips.UIPopTipsConfigAty;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;
import com.torlenor.weather.R;

/**
 * 系统配置
 */
public class UISettingAty extends UIBaseAty implements View.OnClickListener
{
	private View backButton;
	private View fortuneItem;
	private View tipsItem;
	private View updateItem;
	private View bkItem;
	private View weatherItem;
	private View weatherTypeItem;
	private View logoutItem;
	private TextView weatherNotifyText;
	private View feedbackItem;
	private View aboutItem;
	private View shareItem;
	private View notifyItem;
	private View newAnswerDot;

	/**
	 * Set in onCreate before anything reads it; onResume depends on that.
	 */
	ConfigHelper configHelper = null;
	/**
	 * Created along with the activity and bound to it.
	 */
	private Handler handler = new SettingHandler(this);

	private void init()
	{
		// The rows that onClick opens: widgets, background, weather update, start tab and the
		// scene shortcut.
		findViewById(R.id.setting_widget_mgr_ll).setOnClickListener(this);
		findViewById(R.id.setting_bk_styles_mgr_ll).setOnClickListener(this);
		findViewById(R.id.setting_weather_refresh_ll).setOnClickListener(this);
		findViewById(R.id.setting_start_tab_ll).setOnClickListener(this);
		findViewById(R.id.setting_scene_short_cut_ll).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// The first three cases compare against literal id values instead of R constants.
		case 2131428933:
		{
			Intent intent = new Intent(this, UIPersonalInfoAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
			break;
		case 2131429004:
		{
			Intent intent = new Intent(this, UISettingNotificationMgrAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
			break;
		case 2131429005:
		{
			UIPopTipsConfigAty.start(this, false);
		}
			break;
		case R.id.setting_widget_mgr_ll:
		{
			Intent intent = new Intent(this, UISettingWidgetMgrAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The component is set again from this package's name. The screen starts only when
			// ComfunHelp.checkActivity returns false.
			intent.setClassName(getPackageName(), UISettingWidgetMgrAty.class.getName());
			if (!ComfunHelp.checkActivity(this, intent))
			{
				startActivity(intent);
			}
		}
			break;
		case R.id.setting_bk_styles_mgr_ll:
		{
			Intent intent = new Intent(this, UISettingBkMngAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		break;
		case R.id.setting_weather_refresh_ll:
		{
			Intent intent = new Intent(this, UISettingWeatherAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
			break;
		case R.id.setting_start_tab_ll:
		{
			Intent intent = new Intent(this, UISettingStartTabAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
			break;
		case R.id.setting_scene_short_cut_ll:
			// Adds the shortcut directly without opening a screen.
			ShortcutHelper.addShortcut(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.setting);
		
		CalendarAnalytics.onEvent(this, 230013);

		// 读取配置项目
		configHelper = ConfigHelper.getInstance(this);
		// 返回
		backButton = (View) findViewById(R.id.family_back);
		backButton.setOnClickListener(new SettingFinishClickListener(this));
		fortuneItem = (View) findViewById(R.id.setting_plug_skin);
		fortuneItem.setOnClickListener(new SettingPersonalInfoClickListener(this));
		// The fortune row is shown unless "fortune_enable" is stored as false; the default is
		// true.
		if (configHelper.loadBooleanKey("fortune_enable", true))
		{
			fortuneItem.setVisibility(View.VISIBLE);
		}
		else
		{
			fortuneItem.setVisibility(View.GONE);
		}
		tipsItem = findViewById(R.id.setting_weather_notify);
		tipsItem.setOnClickListener(new SettingNotifyBarClickListener(this));
		weatherNotifyText = (TextView) findViewById(R.id.setting_weather_notify_state);
		updateItem = (View) findViewById(R.id.setting_message_notify);
		updateItem.setOnClickListener(new SettingNotificationClickListener(this));

		bkItem = (View) findViewById(R.id.setting_tips_manage);
		bkItem.setOnClickListener(new TipsClickListener(this));
		weatherItem = (View) findViewById(R.id.setting_voice_manage);
		weatherItem.setOnClickListener(new VoiceMgrClickListener(this));

		weatherTypeItem = (View) findViewById(R.id.setting_scene_msg);
		weatherTypeItem.setOnClickListener(new SceneSettingClickListener(this));
		feedbackItem = (View) findViewById(R.id.setting_calendar_manage);
		feedbackItem.setOnClickListener(new CalendarSettingClickListener(this));
		UfoSDK.setTitleTextColor(-1);
		UfoSDK.setTitleButtonTextColor(-1);
		UfoSDK.setFeedbackButtonTextColor(-1);
		aboutItem = (View) findViewById(R.id.setting_submit_suggestion);
		aboutItem.setOnClickListener(new SettingFeedbackClickListener(this));
		shareItem = (View) findViewById(R.id.setting_submit_evaluation);
		shareItem.setOnClickListener(new SettingMarketClickListener(this));
		logoutItem = (View) findViewById(R.id.setting_about);
		logoutItem.setOnClickListener(new SettingAboutClickListener(this));
		notifyItem = (View) findViewById(R.id.setting_clear_cache);
		notifyItem.setOnClickListener(new SettingCheckUpdateClickListener(this));

		// init runs after the per-row listeners are set, so the rows it wires go to onClick.
		init();
		showMessage("Setting");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		adjustViewLayout(R.id.viewbkId);
		if (weatherNotifyText != null)
		{
			// "show_notity_weather" defaults to false, so the closed text shows until the key is
			// set.
			if (configHelper.loadBooleanKey("show_notity_weather", false))
			{
				weatherNotifyText.setText(R.string.more_open);
			}
			else
			{
				weatherNotifyText.setText(R.string.more_unopen);
			}
		}
		boolean existNew = configHelper.loadBooleanKey("has_new_answer", false);
		// Looked up on every resume. INVISIBLE keeps the dot's space when "has_new_answer" is
		// false or missing.
		newAnswerDot = findViewById(R.id.setting_new_answer_dot);
		newAnswerDot.setVisibility((existNew ? View.VISIBLE : View.INVISIBLE));

	}
}
