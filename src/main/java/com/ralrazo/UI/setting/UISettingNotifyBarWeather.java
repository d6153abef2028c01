/*
 * Switches the weather display in the notification bar on or off and shows the chosen notification
 * color. onResume reads "show_notity_weather" and the saved color, then applies the switch state
 * through setWeatherBarVisible. That method saves and commits the flag, resizes and shows or hides
 * the preview and detail views, and restarts the time service. The color label comes from the
 * shared lists in UISettingNotificationColorAty.
 */
package com.ralrazo.UI.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;

public class UISettingNotifyBarWeather extends Activity {
	private View detailView;
	private View previewView;
	private LinearLayout previewLayout;
	private View secondBarView;
	private ImageView toggleIcon;
	private TextView colorTextView;
	private View topBarView;
	
	private ConfigHelper configHelper = null;	
	
	/**
	 * Mirrors the stored switch value; it is set in onResume and on every call to
	 * setWeatherBarVisible.
	 */
	boolean weatherBarEnabled = false;
	
	/**
	 * Saves and commits the state before updating the views, and restarts the time service at the
	 * end. Both happen even when onResume only reapplies the stored value.
	 */
	final void setWeatherBarVisible(boolean _isVisible){
		weatherBarEnabled = _isVisible;
		configHelper.saveBooleanKey("show_notity_weather", _isVisible);
        configHelper.commit();
        
		if(_isVisible){
			final ViewGroup.LayoutParams lp = previewLayout.getLayoutParams();
			if(lp != null){
				// The container is 117 dip tall with the preview shown and 58 dip with it hidden.
				lp.height = ComfunHelp.dip2px(117f);
			}
			toggleIcon.setImageResource(R.drawable.setting_icon_checked);
			previewView.setVisibility(View.VISIBLE);
			detailView.setVisibility(View.VISIBLE);
		}else{
			final ViewGroup.LayoutParams lp = previewLayout.getLayoutParams();
			if(lp != null){
				lp.height = ComfunHelp.dip2px(58f);
			}
			toggleIcon.setImageResource(R.drawable.setting_icon_uncheck);
			previewView.setVisibility(View.GONE);
			detailView.setVisibility(View.GONE);
		}

        WidgetHelper.restartTimeService(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_notification_bar_weather_box);
		configHelper = ConfigHelper.getInstance(this);

		previewView = findViewById(R.id.NotifyBarWeatherPreview);
		previewLayout = (LinearLayout)findViewById(R.id.LinearLayout0);
		topBarView = findViewById(R.id.TopBar);
		topBarView.setOnClickListener(new NotifyBarWeatherFinishListener(this));
		
		secondBarView = findViewById(R.id.SecondBar);
		secondBarView.setOnClickListener(new NotifyBarWeatherToggleListener(this));
		toggleIcon = (ImageView)findViewById(R.id.ToggleIcon);
		toggleIcon.setOnClickListener(new NotifyBarWeatherToggleAltListener(this));
		
		detailView = findViewById(R.id.DetailLayout);
		detailView.setOnClickListener(new OpenNotifyColorListener(this));
		colorTextView = (TextView)findViewById(R.id.ColorText);
	}
	
	@Override
	protected void onResume() {
		super.onResume();	

		// Defaults to off when nothing has been stored.
		this.weatherBarEnabled = configHelper.loadBooleanKey("show_notity_weather", false);
		setWeatherBarVisible(weatherBarEnabled);
		
		int curColor = configHelper.loadIntKey("notify_weather_color", 9999);	
		// Looks up the saved color's index in colorValues and shows the label at the same index in
		// colorLabels.
		int pos = UISettingNotificationColorAty.colorValues.indexOf(curColor);
		colorTextView.setText((CharSequence)UISettingNotificationColorAty.colorLabels.get(pos));
	}
}
