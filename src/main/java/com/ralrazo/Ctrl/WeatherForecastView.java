/*
 * Builds the forecast header: six columns of date, temperature text and day and night weather text
 * with icons, plus a TemperatureCurveView in a container. setWeatherData stores the data, takes
 * its forecast days and runs bindData. bindData fills each column from the day at offset+i, then
 * replaces the curve. Missing day or night weather shows an ic_none placeholder with 暂无 until some
 * column resolves a day icon; after that, later missing entries are hidden instead.
 */
package com.ralrazo.Ctrl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.ItemDetail;
import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.UI.R;
import com.nd.calendar.module.WeatherModule;

import java.util.ArrayList;

/*
 * 天气预报及气温曲线
 * */

public class WeatherForecastView {
	private WeatherInfo2 weatherData; // 天气数据
	private Activity activity;
	private LayoutInflater inflater;
	private View rootView;
	private LinearLayout container; // 容纳曲线的容器
	/**
	 * Forecast days as ListItem2 entries; bindData does nothing while this is null.
	 */
	private ArrayList items;
	private TemperatureCurveView curveView;
	// 日期TextView
	private TextView[] dateViews;
	// 天气预报TextView
	private TextView[] dayWeatherViews;
	private TextView[] nightWeatherViews;
	private TextView[] dayTempViews;
	// 天气预报图标
	private ImageView[] dayIcons;
	private ImageView[] nightIcons;
	private final int columnCount = 6; // 一行的列数
	/**
	 * Never changed in this class, so the first six days are shown.
	 */
	private int offset = 0; // 偏移量

	public WeatherForecastView(Activity activity) {
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.weather_day_head, null, false);

		container = (LinearLayout) rootView
				.findViewById(R.id.right_curve_layout);
		// Each array holds the six column views in left-to-right order, matching the col1 to col6
		// ids.
		dateViews = new TextView[columnCount];
		dateViews[0] = (TextView) rootView.findViewById(R.id.date_col1);

		dateViews[1] = (TextView) rootView.findViewById(R.id.date_col2);
		dateViews[2] = (TextView) rootView.findViewById(R.id.date_col3);
		dateViews[3] = (TextView) rootView.findViewById(R.id.date_col4);
		dateViews[4] = (TextView) rootView.findViewById(R.id.date_col5);
		dateViews[5] = (TextView) rootView.findViewById(R.id.date_col6);

		dayIcons = new ImageView[columnCount];
		dayIcons[0] = (ImageView) rootView.findViewById(R.id.img_col1);
		dayIcons[1] = (ImageView) rootView.findViewById(R.id.img_col2);
		dayIcons[2] = (ImageView) rootView.findViewById(R.id.img_col3);
		dayIcons[3] = (ImageView) rootView.findViewById(R.id.img_col4);
		dayIcons[4] = (ImageView) rootView.findViewById(R.id.img_col5);
		dayIcons[5] = (ImageView) rootView.findViewById(R.id.img_col6);

		dayWeatherViews = new TextView[columnCount];
		dayWeatherViews[0] = (TextView) rootView.findViewById(R.id.weather_col1);
		dayWeatherViews[1] = (TextView) rootView.findViewById(R.id.weather_col2);
		dayWeatherViews[2] = (TextView) rootView.findViewById(R.id.weather_col3);
		dayWeatherViews[3] = (TextView) rootView.findViewById(R.id.weather_col4);
		dayWeatherViews[4] = (TextView) rootView.findViewById(R.id.weather_col5);
		dayWeatherViews[5] = (TextView) rootView.findViewById(R.id.weather_col6);

		dayTempViews = new TextView[columnCount];
		dayTempViews[0] = (TextView) rootView.findViewById(R.id.temp_col1);
		dayTempViews[1] = (TextView) rootView.findViewById(R.id.temp_col2);
		dayTempViews[2] = (TextView) rootView.findViewById(R.id.temp_col3);
		dayTempViews[3] = (TextView) rootView.findViewById(R.id.temp_col4);
		dayTempViews[4] = (TextView) rootView.findViewById(R.id.temp_col5);
		dayTempViews[5] = (TextView) rootView.findViewById(R.id.temp_col6);

		nightIcons = new ImageView[columnCount];
		nightIcons[0] = (ImageView) rootView.findViewById(R.id.night_img_col1);
		nightIcons[1] = (ImageView) rootView.findViewById(R.id.night_img_col2);
		nightIcons[2] = (ImageView) rootView.findViewById(R.id.night_img_col3);
		nightIcons[3] = (ImageView) rootView.findViewById(R.id.night_img_col4);
		nightIcons[4] = (ImageView) rootView.findViewById(R.id.night_img_col5);
		nightIcons[5] = (ImageView) rootView.findViewById(R.id.night_img_col6);

		nightWeatherViews = new TextView[columnCount];
		nightWeatherViews[0] = (TextView) rootView.findViewById(R.id.night_weather_col1);
		nightWeatherViews[1] = (TextView) rootView.findViewById(R.id.night_weather_col2);
		nightWeatherViews[2] = (TextView) rootView.findViewById(R.id.night_weather_col3);
		nightWeatherViews[3] = (TextView) rootView.findViewById(R.id.night_weather_col4);
		nightWeatherViews[4] = (TextView) rootView.findViewById(R.id.night_weather_col5);
		nightWeatherViews[5] = (TextView) rootView.findViewById(R.id.night_weather_col6);
	}

	private void bindData() {
		if (null == items) {
			return;
		}
		// Becomes true at the first column whose day icon resolves to a positive resource id; only
		// a successful day lookup sets it, never a night lookup.
		boolean bHasInitedValue = false;// 是否已经确定旧的ui中要显示的view有无数据
		for (int i = 0; i < columnCount; i++) {
			// Requires at least offset+6 days; a shorter list makes get throw out of bindData
			// before the curve is rebuilt.
			ListItem2 item = (ListItem2) items.get(offset + i);

			dateViews[i].setText(item.name); // 日期
			// In this row, name fills the date text and icon fills the temperature text.
			dayTempViews[i].setText(item.icon); // 气温
			ItemDetail id = item.detail;

			if (null != id) {
				// 白天情况
				try {
					// linkUrl carries the day weather text and startPos the lookup argument; an
					// empty text jumps to the catch, like any failure in the lookup.
					String weatherType = id.linkUrl;
					// 无数据时转入异常处理
					if (TextUtils.isEmpty(weatherType))
						throw new Exception();
					dayWeatherViews[i].setText(weatherType);
					int imgid = WeatherModule.GetFinalWeathResId(
							weatherType, id.startPos, false);
					// A non-positive id means no matching drawable, so the placeholder is used and
					// the flag keeps its value.
					if (imgid <= 0)
					{
						imgid = R.drawable.ic_none;
					}
					else
						bHasInitedValue = true;
					dayIcons[i].setImageResource(imgid);
					if (i == 0) {
						// This ImageView alpha runs from 0 to 255, so 50 dims the first column to
						// about a fifth opacity.
						dayIcons[i].setAlpha(50);
					}
					dayWeatherViews[i].setVisibility(View.VISIBLE);
					dayIcons[i].setVisibility(View.VISIBLE);
				} catch (Exception e) {
					// Example: if columns 0 and 2 lack day weather and column 1 has it, column 0
					// shows the placeholder and column 2 is hidden.
					if (bHasInitedValue)
					{
						dayWeatherViews[i].setVisibility(View.INVISIBLE);
						dayIcons[i].setVisibility(View.INVISIBLE);
					}
					else
					{
						dayWeatherViews[i].setVisibility(View.VISIBLE);
						dayIcons[i].setVisibility(View.VISIBLE);
						dayIcons[i].setImageResource(R.drawable.ic_none);
						dayWeatherViews[i].setText("暂无");
					}
				}

				// 夜晚情况
				try {
					// The night block mirrors the day block, using imageUrl, endPos and true, but
					// a found icon does not set bHasInitedValue.
					String weatherType = id.imageUrl;
					// 无数据时转入异常处理
					if (TextUtils.isEmpty(weatherType))
						throw new Exception();
					nightWeatherViews[i].setText(weatherType);

					int imgid = WeatherModule.GetFinalWeathResId(
							weatherType, id.endPos, true);
					if (imgid <= 0){
						imgid = R.drawable.ic_none;
					}
					nightIcons[i].setImageResource(imgid);
					if (i == 0) {
						nightIcons[i].setAlpha(50);
					}
					nightIcons[i].setVisibility(View.VISIBLE);
					nightWeatherViews[i].setVisibility(View.VISIBLE);
				} catch (Exception e) {
					if (bHasInitedValue)
					{
						nightIcons[i].setVisibility(View.INVISIBLE);
						nightWeatherViews[i].setVisibility(View.INVISIBLE);
					}
					else
					{
						nightIcons[i].setVisibility(View.VISIBLE);
						nightWeatherViews[i].setVisibility(View.VISIBLE);
						nightIcons[i].setImageResource(R.drawable.ic_none);
						nightWeatherViews[i].setText("暂无");
					}
				}
			} else if (!bHasInitedValue) {
				dayWeatherViews[i].setVisibility(View.VISIBLE);
				dayIcons[i].setVisibility(View.VISIBLE);
				nightIcons[i].setVisibility(View.VISIBLE);
				nightWeatherViews[i].setVisibility(View.VISIBLE);
				dayIcons[i].setImageResource(R.drawable.ic_none);
				dayWeatherViews[i].setText("暂无");
				nightIcons[i].setImageResource(R.drawable.ic_none);
				nightWeatherViews[i].setText("暂无");
			} else {
				dayWeatherViews[i].setVisibility(View.INVISIBLE);
				dayIcons[i].setVisibility(View.INVISIBLE);
				nightIcons[i].setVisibility(View.INVISIBLE);
				nightWeatherViews[i].setVisibility(View.INVISIBLE);
			}
		}

		curveView = new TemperatureCurveView(activity, weatherData, offset);
		// The old curve is removed first, so repeated binds keep a single curve, built from the
		// same weatherData and offset.
		container.removeAllViews();
		container.addView(curveView);
	}

	public View getRootView() {
		return rootView;
	}

	public void setWeatherData(WeatherInfo2 weatherData) {
		this.weatherData = weatherData;
		// weatherData must be non-null and have a forecast; binding runs at once on every call.
		items = weatherData.getForecast().getDays();
		bindData();
	}
}
