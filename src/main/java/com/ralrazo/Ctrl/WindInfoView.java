/*
 * Builds the wind panel: six columns of day label, date text, day wind and night wind, plus a
 * WindStrengthCurve added to a container. setWindData stores the forecast and detail flag, marks
 * the panel loaded and runs bindData. bindData fills the columns from days offset to offset+5 and
 * appends a new curve. clear empties the container and resets the loaded flag; since bindData only
 * appends, clear must run between loads or the curves pile up.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.CommData.WindDay;
import com.ralrazo.CommData.WindForecast;
import com.ralrazo.UI.R;

import java.util.ArrayList;

/*
 * 风况
 * */

public class WindInfoView {
	private WindForecast windData; // 风况数据
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	private LinearLayout container; // 容纳曲线的容器
	private WindStrengthCurve curveView;
	// 日期TextView
	private TextView[] dateViews;
	// 风况TextView
	private TextView[] primaryViews;
	private TextView[] secondaryViews;
	private TextView[] tempViews;
	private final int columnCount = 6; // 一行的列数
	private int offset = 0; // 偏移量
	private boolean showDetails;
	/**
	 * Only setWindData sets it and only clear resets it.
	 */
	private boolean isLoaded = false;

	public WindInfoView(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.wind_info_content, null, false);

		container = (LinearLayout) rootView.findViewById(R.id.right_curve_layout);
		dateViews = new TextView[columnCount];
		dateViews[0] = (TextView) rootView.findViewById(R.id.date_col1);
		dateViews[1] = (TextView) rootView.findViewById(R.id.date_col2);
		dateViews[2] = (TextView) rootView.findViewById(R.id.date_col3);
		dateViews[3] = (TextView) rootView.findViewById(R.id.date_col4);
		dateViews[4] = (TextView) rootView.findViewById(R.id.date_col5);
		dateViews[5] = (TextView) rootView.findViewById(R.id.date_col6);

		// Column 1 uses the wind_day_col1 id; columns 2 to 6 use the weather_col ids.
		primaryViews = new TextView[columnCount];
		primaryViews[0] = (TextView) rootView.findViewById(R.id.wind_day_col1);
		primaryViews[1] = (TextView) rootView.findViewById(R.id.weather_col2);
		primaryViews[2] = (TextView) rootView.findViewById(R.id.weather_col3);
		primaryViews[3] = (TextView) rootView.findViewById(R.id.weather_col4);
		primaryViews[4] = (TextView) rootView.findViewById(R.id.weather_col5);
		primaryViews[5] = (TextView) rootView.findViewById(R.id.weather_col6);

		tempViews = new TextView[columnCount];
		tempViews[0] = (TextView) rootView.findViewById(R.id.temp_col1);
		tempViews[1] = (TextView) rootView.findViewById(R.id.temp_col2);
		tempViews[2] = (TextView) rootView.findViewById(R.id.temp_col3);
		tempViews[3] = (TextView) rootView.findViewById(R.id.temp_col4);
		tempViews[4] = (TextView) rootView.findViewById(R.id.temp_col5);
		tempViews[5] = (TextView) rootView.findViewById(R.id.temp_col6);

		secondaryViews = new TextView[columnCount];
		secondaryViews[0] = (TextView) rootView.findViewById(R.id.night_weather_col1);
		secondaryViews[1] = (TextView) rootView.findViewById(R.id.night_weather_col2);
		secondaryViews[2] = (TextView) rootView.findViewById(R.id.night_weather_col3);
		secondaryViews[3] = (TextView) rootView.findViewById(R.id.night_weather_col4);
		secondaryViews[4] = (TextView) rootView.findViewById(R.id.night_weather_col5);
		secondaryViews[5] = (TextView) rootView.findViewById(R.id.night_weather_col6);
	}

	private void bindData() {
		if (null == windData) {
			return;
		}
		
		// Needs at least offset+6 days; offset stays 0 in this class, so the first six days are
		// shown.
		ArrayList days = (ArrayList) windData.getDays();
		for (int i = 0; i < columnCount; i++) {
			WindDay item = (WindDay) days.get(offset + i);

			dateViews[i].setText(item.dayLabel);
			// dateText goes into the row held by tempViews.
			tempViews[i].setText(item.dateText);

			// 白天情况
			if(null != item){
				try {
					String windText = item.dayWind;
					// Both empty text and the 暂无 placeholder hide the cell with INVISIBLE, which
					// keeps its layout space so the columns stay aligned.
					if(!TextUtils.isEmpty(windText) && !windText.equals("暂无")){
						primaryViews[i].setText(windText);
						primaryViews[i].setVisibility(View.VISIBLE);
					}else
						primaryViews[i].setVisibility(View.INVISIBLE);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 夜晚情况
				try {
					// Night wind follows the same show-or-hide rule as day wind.
					String weatherType = item.nightWind;
					if(!TextUtils.isEmpty(weatherType) && !weatherType.equals("暂无")){
						secondaryViews[i].setText(weatherType);
						secondaryViews[i].setVisibility(View.VISIBLE);
					}else
						secondaryViews[i].setVisibility(View.INVISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// A new curve is built on every bind and appended without removing the previous one.
		curveView = new WindStrengthCurve(context, showDetails, windData);
		container.addView(curveView);
	}
	
	public void clear(){
		isLoaded = false;
		// Only the curve is removed; the column texts keep their last values until the next bind.
		container.removeAllViews();
	}

	public void setWindData(WindForecast windData, boolean showDetails) {
		this.windData = windData;
		this.showDetails = showDetails;
		// The panel is marked loaded before binding, so the flag stays true even if bindData
		// throws.
		isLoaded = true;
		bindData();
	}

	public boolean isLoaded() {
		return isLoaded;
	}

	public View getRootView() {
		return rootView;
	}
}
