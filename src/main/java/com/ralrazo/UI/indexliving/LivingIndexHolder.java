/*
 * Card holder that shows the current weather's title, and below it the humidity label followed by
 * the current value with a percent sign.
 */
package com.ralrazo.UI.indexliving;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.CommData.WeatherInfo2;
import com.torlenor.weather.R;

public class LivingIndexHolder {

    Context context;
    TextView titleView;
    TextView valueView;
    View rootView;

    public LivingIndexHolder(Context ctx) {
        context = ctx;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent; the caller attaches it through getView.
        rootView = LayoutInflater.from(context).inflate(R.layout.main_other_info, null, false);
        titleView = (TextView) rootView.findViewById(R.id.wind_text);
        valueView = (TextView) rootView.findViewById(R.id.wet_text);
    }

    public View getView() {
        return rootView;
    }

    public void bindData(WeatherInfo2 weatherInfo) {
        titleView.setText(weatherInfo.getCurrentWeather().getTitle());
        // the value gets a percent sign unless it already ends with one
        if (weatherInfo.getCurrentWeather().getValue().endsWith("%")) {
            valueView.setText(new StringBuilder(String.valueOf(context.getResources().getString(R.string.humidity))).append(weatherInfo.getCurrentWeather().getValue()).toString());
        } else {
            valueView.setText(new StringBuilder(String.valueOf(context.getResources().getString(R.string.humidity))).append(weatherInfo.getCurrentWeather().getValue()).append("%").toString());
        }
    }
}
