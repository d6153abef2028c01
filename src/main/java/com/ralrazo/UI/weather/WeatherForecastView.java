/*
 * Binds the today and tomorrow forecast cells under a weather container and fills them from an
 * ItemCatalog. setForecastData stores only non-null data and marks it pending. refreshIfPending
 * draws pending data once and clears the flag, so the views change only when the owner calls it
 * after new data.
 */
package com.ralrazo.UI.weather;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.CommData.ItemCatalog;
import com.ralrazo.CommData.ListItem2;
import com.ralrazo.UI.R;

import java.util.ArrayList;

public class WeatherForecastView {
    private ImageView[] dayIcons;
    private TextView[] dayLabels;
    private Context context;
    private ItemCatalog forecastData;
    /**
     * True from setForecastData until the next refreshIfPending, so unchanged data is not drawn
     * again.
     */
    private boolean dataPending = false;
    private Resources resources;
    private View rootView;
    private TextView[] dayTemps;

    public WeatherForecastView(Context context, View weatherContainer) {
        this.context = context;
        this.resources = this.context.getResources();
        this.rootView = weatherContainer;
        initViews();
    }

    private void bindDayViews(View dayView, int index) {
        this.dayIcons[index] = (ImageView) dayView.findViewById(R.id.icon);
        this.dayLabels[index] = (TextView) dayView.findViewById(R.id.day);
        this.dayTemps[index] = (TextView) dayView.findViewById(R.id.temp);
    }

    private void initViews() {
        this.dayIcons = new ImageView[2];
        this.dayLabels = new TextView[2];
        this.dayTemps = new TextView[2];
        View today = this.rootView.findViewById(R.id.today);
        bindDayViews(today, 0);
        // INVISIBLE hides the today cell's divider but keeps its space in the layout.
        today.findViewById(R.id.forecast_divider).setVisibility(View.INVISIBLE);
        View tomorrow = this.rootView.findViewById(R.id.tomorrow);
        bindDayViews(tomorrow, 1);
        this.dayLabels[0].setText(this.resources.getString(R.string.indicate_today));
        this.dayLabels[1].setText(this.resources.getString(R.string.indicate_tomorrow));
    }

    private void refreshViews() {
        ArrayList forecasts = this.forecastData.getItems();
        if (forecasts.isEmpty() || forecasts == null) {
            return;
        }
        // Cell i reads catalog item i + 1, so item 0 is skipped: cell 0 shows item 1 and cell 1
        // shows item 2.
        int dayCount = this.dayTemps.length;
        for (int i = 0; i < dayCount; i++) {
            try {
                ListItem2 forecast = (ListItem2) forecasts.get(i + 1);
                // An index of zero or below means no icon resource, so the image is cleared.
                if (forecast.index > 0) {
                    this.dayIcons[i].setImageResource(forecast.index);
                } else {
                    this.dayIcons[i].setImageDrawable(null);
                }
                this.dayTemps[i].setText(forecast.tag);
            } catch (Exception ex) {
                this.dayIcons[i].setImageDrawable(null);
            }
        }
    }

    public void refreshIfPending() {
        if (this.forecastData != null && this.dataPending) {
            refreshViews();
            this.dataPending = false;
        }
    }

    public void setForecastData(ItemCatalog data) {
        if (data != null) {
            this.forecastData = data;
            this.dataPending = true;
        }
    }
}
