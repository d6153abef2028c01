/*
 * Offers to attach the current city's weather. The constructor inflates the radio group and
 * attaches WeatherCheckListener. It then fetches weather for the controller's current city and
 * writes a summary onto the open option. enabled and the add button's selection start on until the
 * user picks close.
 */
package com.ralrazo.scenelib.activity.selector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.R;

public class WeatherPanel {
	private Context context;
	private View view;
	private WeatherInfo2 weatherData;
	private RadioGroup group;
	Boolean enabled = true;

	RadioButton weatherButton;
	RadioButton addButton;

	public WeatherPanel(Context context, RadioButton addButton) {
		this.context = context;
		this.addButton = addButton;
		this.addButton.setSelected(true);
		initView();
		showWeatherText();
	}

	private void initView() {
		view = LayoutInflater.from(context).inflate(R.layout.weather_panel, null, false);
		group = (RadioGroup) view.findViewById(R.id.weather_status_radio_group);
		weatherButton = (RadioButton) view.findViewById(R.id.weather_opt_open);
		group.setOnCheckedChangeListener(new WeatherCheckListener(this));
	}

	private void fetchWeather() {
		weatherData = new WeatherInfo2();
		// showWeatherText reads weatherData right after this call, so it relies on the call having
		// filled it in place.
		ModuleController.getInstance(context).getWeatherModule().getCityWeatherById(context,
				ModuleController.getInstance(context).getCurrentCity().getCityId(), weatherData);
	}

	private void showWeatherText() {
		enabled = true;
		fetchWeather();

		WeatherInfo now = weatherData.getCurrentWeather();
		// The label joins city name, weather text, temperature and wind text with commas after a
		// fixed prefix.
		String text = "添加天气：" + weatherData.getCityName() + "," + now.getWeatherText() + ","
				+ now.getTemperature() + "," + now.getWindText();
		weatherButton.setText(text);
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public View getView() {
		return view;
	}
}
