/*
 * Lets the user set the transparency of three widgets with seek bars, storing each value in the
 * private "widget_alpha" preferences. Values load on create and fill the bars, and each bar
 * carries a string tag that identifies it. Releasing a bar commits its progress and marks that
 * widget as changed. On pause, each marked widget gets one refresh through WidgetUtils carrying
 * its stored alpha, and the mark is then cleared. onResume clears the marks again.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetUtils;
import com.nd.calendar.util.ComfunHelp;

public class UISettingPlugTransparency extends UIBaseAty implements
		SeekBar.OnSeekBarChangeListener {
	/**
	 * Tags set on the three bars in setSeekBarTags; onStopTrackingTouch compares against them to
	 * tell the bars apart.
	 */
	private final String weatherTag = "weather_seekbar";
	private final String calendarTag = "calendar_seekbar";
	private final String yunshiTag = "yunshi_seekbar";
	private Button resetButton;
	private TextMoveSeekBar weatherSeekBar;
	private TextMoveSeekBar calendarSeekBar;
	private TextMoveSeekBar yunshiSeekBar;
	private int weatherAlpha;
	private int calendarAlpha;
	private int yunshiAlpha;
	/**
	 * Set when a bar's value is committed and cleared after its refresh in onPause, so each widget
	 * is refreshed only when its value changed.
	 */
	private boolean weatherAlphaChanged = false;
	private boolean calendarAlphaChanged = false;
	private boolean yunshiAlphaChanged = false;
	private final int trackColor = 0xff666666;
	private SharedPreferences prefs;
	
	/**
	 * Defaults apply when a key is unset: 50 for weather, and 63 for calendar and yunshi.
	 */
	private void loadAlphas() {
		prefs = getSharedPreferences("widget_alpha", Context.MODE_PRIVATE);
		weatherAlpha = prefs.getInt("alpha_weather", 50);
		calendarAlpha = prefs.getInt("alpha_calendar", 63);
		yunshiAlpha = prefs.getInt("alpha_yunshi", 63);
	}

	private void setSeekBarTags() {
		weatherSeekBar.setTag(weatherTag);
		calendarSeekBar.setTag(calendarTag);
		yunshiSeekBar.setTag(yunshiTag);
	}

	private void bindSeekBarListeners() {
		weatherSeekBar.setOnSeekBarChangeListener(this);
		calendarSeekBar.setOnSeekBarChangeListener(this);
		yunshiSeekBar.setOnSeekBarChangeListener(this);
	}

	private void initViews() {
		resetButton = (Button) findViewById(R.id.PlugResetButton);
		weatherSeekBar = (TextMoveSeekBar) findViewById(R.id.SeekBarWeather);
		calendarSeekBar = (TextMoveSeekBar) findViewById(R.id.SeekBarCalendar);
		yunshiSeekBar = (TextMoveSeekBar) findViewById(R.id.SeekBarYunshi);
		weatherSeekBar.setTextColor(trackColor);
		calendarSeekBar.setTextColor(trackColor);
		yunshiSeekBar.setTextColor(trackColor);
		weatherSeekBar.setInnerPadding(ComfunHelp.dip2px(this, 20f), 50,
				ComfunHelp.dip2px(this, 20f), 0);
		calendarSeekBar.setInnerPadding(ComfunHelp.dip2px(this, 20f), 50,
				ComfunHelp.dip2px(this, 20f), 0);
		yunshiSeekBar.setInnerPadding(ComfunHelp.dip2px(this, 20f), 50,
				ComfunHelp.dip2px(this, 20f), 0);
		weatherSeekBar.setTextSize(22);
		calendarSeekBar.setTextSize(22);
		yunshiSeekBar.setTextSize(22);
		// Progress is set here, before bindSeekBarListeners runs in onCreate, so this first fill
		// never reaches the listener.
		weatherSeekBar.setProgress(weatherAlpha);
		calendarSeekBar.setProgress(calendarAlpha);
		yunshiSeekBar.setProgress(yunshiAlpha);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plug_transparency);
		loadAlphas();
		initViews();
		bindSeekBarListeners();
		setSeekBarTags();
		resetButton.setOnClickListener(new PlugTransparencyFinishListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reads the value back from prefs rather than from the bar, which gives the last committed
		// value. The numeric code passed to sendRefreshWithAlpha differs for each widget.
		if (weatherAlphaChanged) {
			WidgetUtils.sendRefreshWithAlpha(this, 14,
					prefs.getInt("alpha_weather", 50));
			weatherAlphaChanged = false;
		}
		
		if (calendarAlphaChanged) {
			WidgetUtils.sendRefreshWithAlpha(this, 12,
					prefs.getInt("alpha_calendar", 63));
			calendarAlphaChanged = false;
		}
		
		if (yunshiAlphaChanged) {
			WidgetUtils.sendRefreshWithAlpha(this, 13,
					prefs.getInt("alpha_yunshi", 63));
			yunshiAlphaChanged = false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts each visit with no pending refreshes.
		weatherAlphaChanged = false;
		calendarAlphaChanged = false;
		yunshiAlphaChanged = false;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Only the release of a bar stores a value, and onProgressChanged does nothing, so
		// dragging writes once per gesture. A tag matching none of the three stores nothing.
		String tag = seekBar.getTag().toString();
		int progress = seekBar.getProgress();
		if (tag.equals(weatherTag)) {
			prefs.edit().putInt("alpha_weather", progress).commit();
			weatherAlphaChanged = true;
		} else if (tag.equals(calendarTag)) {
			prefs.edit().putInt("alpha_calendar", progress).commit();
			calendarAlphaChanged = true;
		} else if (tag.equals(yunshiTag)) {
			prefs.edit().putInt("alpha_yunshi", progress).commit();
			yunshiAlphaChanged = true;
		}
	}
}
