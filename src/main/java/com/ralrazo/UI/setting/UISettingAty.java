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

	ConfigHelper configHelper = null;
	/**
	 * The handler is created along with the activity, so it is bound to the thread that creates
	 * the activity.
	 */
	private Handler handler = new SettingHandler(this);

	private void init()
	{
		// The rows that onClick opens: widgets, background, weather update, start tab and the
		// scene shortcut.
		findViewById(2131429006).setOnClickListener(this);
		findViewById(2131429008).setOnClickListener(this);
		findViewById(2131429010).setOnClickListener(this);
		findViewById(2131429018).setOnClickListener(this);
		findViewById(2131429009).setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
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
		case 2131429006:
		{
			Intent intent = new Intent(this, UISettingWidgetMgrAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The explicit class name targets this package. The screen is started only when
			// checkActivity returns false.
			intent.setClassName(getPackageName(), UISettingWidgetMgrAty.class.getName());
			if (!ComfunHelp.checkActivity(this, intent))
			{
				startActivity(intent);
			}
		}
			break;
		case 2131429008:
		{
			Intent intent = new Intent(this, UISettingBkMngAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		break;
		case 2131429010:
		{
			Intent intent = new Intent(this, UISettingWeatherAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
			break;
		case 2131429018:
		{
			Intent intent = new Intent(this, UISettingStartTabAty.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
			break;
		case 2131429009:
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

		setContentView(2130903458);
		
		CalendarAnalytics.onEvent(this, 230013);

		// 读取配置项目
		configHelper = ConfigHelper.getInstance(this);
		// 返回
		backButton = (View) findViewById(2131427555);
		backButton.setOnClickListener(new SettingFinishClickListener(this));
		fortuneItem = (View) findViewById(2131430527);
		fortuneItem.setOnClickListener(new SettingPersonalInfoClickListener(this));
		// The personal-info entry is hidden when fortune_enable is false; it is shown by default.
		if (configHelper.loadBooleanKey("fortune_enable", true))
		{
			fortuneItem.setVisibility(View.VISIBLE);
		}
		else
		{
			fortuneItem.setVisibility(View.GONE);
		}
		tipsItem = findViewById(2131430528);
		tipsItem.setOnClickListener(new SettingNotifyBarClickListener(this));
		weatherNotifyText = (TextView) findViewById(2131430529);
		updateItem = (View) findViewById(2131427470);
		updateItem.setOnClickListener(new SettingNotificationClickListener(this));

		bkItem = (View) findViewById(2131430530);
		bkItem.setOnClickListener(new TipsClickListener(this));
		weatherItem = (View) findViewById(2131430531);
		weatherItem.setOnClickListener(new VoiceMgrClickListener(this));

		weatherTypeItem = (View) findViewById(2131430532);
		weatherTypeItem.setOnClickListener(new SceneSettingClickListener(this));
		feedbackItem = (View) findViewById(2131430533);
		feedbackItem.setOnClickListener(new CalendarSettingClickListener(this));
		// The feedback SDK is set up with -1 for all three of these settings before the feedback
		// entry can be used.
		UfoSDK.a(-1);
		UfoSDK.b(-1);
		UfoSDK.c(-1);
		aboutItem = (View) findViewById(2131430534);
		aboutItem.setOnClickListener(new SettingFeedbackClickListener(this));
		shareItem = (View) findViewById(2131430535);
		shareItem.setOnClickListener(new SettingMarketClickListener(this));
		logoutItem = (View) findViewById(2131430536);
		logoutItem.setOnClickListener(new SettingAboutClickListener(this));
		notifyItem = (View) findViewById(2131430537);
		notifyItem.setOnClickListener(new SettingCheckUpdateClickListener(this));

		init();
		showMessage("Setting");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Layout and status texts are refreshed on each resume, so changes made in child screens
		// appear on return.
		adjustViewLayout(2131427554);
		if (weatherNotifyText != null)
		{
			if (configHelper.loadBooleanKey("show_notity_weather", false))
			{
				weatherNotifyText.setText(2131297733);
			}
			else
			{
				weatherNotifyText.setText(2131297732);
			}
		}
		// The new-answer dot is INVISIBLE rather than GONE, so the row layout does not shift.
		boolean existNew = configHelper.loadBooleanKey("has_new_answer", false);
		newAnswerDot = findViewById(2131429021);
		newAnswerDot.setVisibility((existNew ? View.VISIBLE : View.INVISIBLE));

	}
}
